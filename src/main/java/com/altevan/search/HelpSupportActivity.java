/*
 * Hosts the help screen. onCreate places the topic list in the fragment container, showFAQFragment
 * stacks an answer on top of it, and the cancel icon finishes the activity.
 */
package com.altevan.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class HelpSupportActivity  extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        ButterKnife.bind(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, HelpSupportFragment.newInstance(), HelpSupportFragment.TAG).commitNowAllowingStateLoss();

    }

    public void showFAQFragment() {
        // add is used instead of replace, so the topic list stays in the container beneath the
        // answer. The answer is tagged with HelpSupportFragment.TAG, so both fragments share one
        // tag.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, FAQFragment.newInstance(), HelpSupportFragment.TAG).commitNowAllowingStateLoss();
    }


    @OnClick(R.id.iv_cancel)
    void cancel(){
        finish();
    }
}
