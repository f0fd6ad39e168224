/*
 * Puts a StarFragment for the chosen list into fl_fens once the layout is set.
 */
package com.fb.bx.wukong.activity;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.fragment.StarFragment;

/**
 * My follows ("type" 1) or my fans ("type" 2), listed by StarFragment.
 */
public class MyFensActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_fens);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing "type" extra defaults to 1; replace swaps out any fragment already in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fens, StarFragment.newInstance(getIntent().getIntExtra("type", 1)))
                .commit();
    }
}
