/*
 * Portrait screen with two buttons, one to pick a country and one to pick an API domain. Each
 * button's click listener gets this activity. ARouter fills the account router service field
 * before the listeners are attached.
 */
package com.hikvision.hikconnect.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService;
import com.hikvision.hikconnect.sdk.app.BaseActivity;

import unnamed.R;
import unnamed.ViewIds4;
import unnamed.ApiDomainClickListener;
import unnamed.CountryClickListener;

public class LoginSelectCountryActivity extends BaseActivity {
    public Button selectCountryButton, selectApiDomainButton;
    @Autowired
    public IAccountRouterService accountRouterService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is fixed before super.onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select_country);
        // Fills the @Autowired accountRouterService field from ARouter's registry.
        ARouter.getInstance().inject(this);

        selectCountryButton = findViewById(ViewIds4.select_country);
        selectApiDomainButton = findViewById(ViewIds4.select_api_domain);

        selectApiDomainButton.setOnClickListener(new ApiDomainClickListener(this));
        selectCountryButton.setOnClickListener(new CountryClickListener(this));
    }

}
