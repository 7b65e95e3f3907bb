/*
 * Lists the help topics and opens the chosen one. Each FAQ click writes its number into
 * FAQFragment.Type_faq and then asks the host HelpSupportActivity to show the answer, while the
 * disclaimer row starts DisclaimerActivity. The write must come first, because showFAQFragment
 * commits at once and the new FAQFragment reads the static while it builds its view.
 */
package com.altevan.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class HelpSupportFragment extends Fragment {

    public static final String TAG = HelpSupportFragment.class.getSimpleName();
    /**
     * Set in onAttach. The click handlers cast it to HelpSupportActivity, so these clicks work
     * only inside that activity.
     */
    private Context context;

    public static HelpSupportFragment newInstance() {
        return new HelpSupportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_support, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The topic handlers differ only in the number they write. For example, faq4 writes "4", which
     * shows the send_application_error question.
     */
    @OnClick(R.id.tv_faq1)
    void faq1(){
        FAQFragment.Type_faq = "1";
        ((HelpSupportActivity) context).showFAQFragment();
    }

    @OnClick(R.id.tv_faq2)
    void faq2(){
        FAQFragment.Type_faq = "2";
        ((HelpSupportActivity) context).showFAQFragment();
    }

    @OnClick(R.id.tv_faq3)
    void faq3(){
        FAQFragment.Type_faq = "3";
        ((HelpSupportActivity) context).showFAQFragment();
    }

    @OnClick(R.id.tv_faq4)
    void faq4(){
        FAQFragment.Type_faq = "4";
        ((HelpSupportActivity) context).showFAQFragment();
    }

    @OnClick(R.id.tv_faq5)
    void faq5(){
        FAQFragment.Type_faq = "5";
        ((HelpSupportActivity) context).showFAQFragment();
    }

    @OnClick(R.id.tv_faq6)
    void faq6(){
        FAQFragment.Type_faq = "6";
        ((HelpSupportActivity) context).showFAQFragment();
    }

    @OnClick(R.id.ll_disclaimer)
    void disclaimer(){

        // Sets the static Type_view before launching, the same way the FAQ handlers set Type_faq
        // before showing an answer.
        DisclaimerActivity.Type_view = "2";
        Intent intent = new Intent(getActivity(), DisclaimerActivity.class);
        startActivity(intent);
    }
}
