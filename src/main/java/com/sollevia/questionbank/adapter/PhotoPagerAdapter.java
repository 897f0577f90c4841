package com.sollevia.questionbank.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages of PhotoPagerActivity: one full-screen image per path. The paths are relative, as the
 * image lists hand them over, and are loaded from the question image host.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(PhotoFragment.URL, System.getProperty("questionbank.api", "http://api.quizhost.example") + urlList.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }

    /**
     * One page: the image fitted into the screen.
     */
    public static class PhotoFragment extends Fragment {
        static final String URL = "url";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(getArguments().getString(URL)).into(imageView);
            return imageView;
        }
    }
}
