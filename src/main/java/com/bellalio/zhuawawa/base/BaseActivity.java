package com.bellalio.zhuawawa.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout and binds its views before the subclass's onCreate goes on, so the
 * bound fields can be used right after super.onCreate.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because ButterKnife looks the views up in it.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
    }
}
