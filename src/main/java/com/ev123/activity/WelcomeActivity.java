/*
 * Shows the welcome layout for one second, then starts the background service and opens
 * EV123Activity. The launching intent's url extra is passed as imgurl, and the activity finishes
 * itself so Back does not return here.
 */
package com.ev123.activity;

import android.content.Intent;
import android.os.Handler;

import com.prinerio.R;
import com.ev123.service.MainService;

import xt.crm.mobi.c.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void setContent() {
        super.setContent();
        setContentView(R.layout.welcome);
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainService.serStart(WelcomeActivity.this); // 启动后台服务
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this, EV123Activity.class);
                String jumpURL = getIntent().getStringExtra("url");
                // Empty rather than null, because EV123Activity reads imgurl's length and treats
                // empty as having no notification link.
                if (jumpURL == null) {
                    jumpURL = "";
                }
                intent.putExtra("imgurl", jumpURL);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

}
