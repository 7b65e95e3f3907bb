/*
 * Shows a profile screen filled from SessionManager. Five text fields get the stored email, first
 * and last name, phone and national number. Picasso loads a profile picture and a cover image from
 * URLs built by joining Constant base addresses with stored file names. ButterKnife binds the
 * views in onCreateView, and onActivityCreated, which runs after it, fills them. The edit icon
 * replaces this screen with EditProfileFragment.
 */
package com.altevan.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.helpers.CircleTransform;
import com.squareup.picasso.Picasso;

public class ProfileFragment extends Fragment
{
    public static final String TAG = ProfileFragment.class.getSimpleName();
    @BindView(R.id.et_fname)
    EditText et_fname;
    public static ProfileFragment newInstance()
    {
        return new ProfileFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
/**
 * The host is cast to MainActivity in onActivityCreated. It is used as Picasso's context, for the
 * toolbar setup and for the fragment transaction in edit().
 */
private MainActivity mainActivity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_lname)
    EditText et_lname;

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_national_id)
    EditText et_national_id;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    SessionManager sessionManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is any other activity.
        mainActivity = (MainActivity) getActivity();
        sessionManager = new SessionManager(mainActivity.getBaseContext());

        et_email.setText(sessionManager.getEmail());
        et_fname.setText(sessionManager.getFirstName());
        et_lname.setText(sessionManager.getLastName());
        et_phone.setText(sessionManager.getPhoneNum());
        et_national_id.setText(sessionManager.getNationalNumber());


        // The URL is the base plus the stored picture name. ic_launcher shows until the image
        // arrives, and CircleTransform is applied to the loaded bitmap before it is displayed.
        Picasso.with(mainActivity)
                .load(Constant.api_profile_base_url + sessionManager.getProfilepic())
                .transform(new CircleTransform())
                .placeholder(R.mipmap.ic_launcher) // optional
                .into(ivProfile);



        // Size is read after layout because the view measures 0 by 0 before it. Picasso's resize
        // needs positive width and height. The listener goes with the first layout pass, so the
        // cover loads once and the view holds no reference to this fragment afterwards.
        ivBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //Get size here
                int width = ivBackground.getWidth();
                int height = ivBackground.getHeight();

                Picasso.with(mainActivity)
                        .load(Constant.api_cover_cover_url+sessionManager.getCover())
                        .resize(width, height)
                        .into(ivBackground);


            }
        });
        mainActivity.setup(toolbar);

    }


    @OnClick(R.id.iv_edit)
    void edit()
    {
        // Replaces the fragment in the frame synchronously. Allowing state loss means the swap
        // still happens after state is saved, though it may not survive a restore.
        mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame
                ,EditProfileFragment.newInstance(),EditProfileFragment.TAG)
                .commitNowAllowingStateLoss();
    }
}
