/*
 * Start page that sets up the shared image loader and then fills two frames: the center frame gets
 * the menu fragment and the left frame gets the login fragment.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralrinex.fragment.CentenFr;
import com.ralrinex.fragment.LeftFragment;

/** 启动页：中间菜单，左侧登录 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The isInited check stops a later onCreate, such as one after a rotation, from
		// initializing the process-wide loader a second time.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.center_frame, new CentenFr())
				.replace(R.id.left_frame, new LeftFragment())
				.commit();
	}

}
