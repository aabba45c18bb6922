package com.ralsarix.emishield.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ralsarix.shield.R;

/**
 * Plays the enrollment help video (the one the Apex and ZTE screens open on YouTube) over the
 * enrollment QR screen.
 */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        WebView webView = view.findViewById(R.id.webView);
        // The embed page's player runs on JavaScript; with it off the video does not play.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/7V-Q7jBkvuc");
        return view;
    }
}
