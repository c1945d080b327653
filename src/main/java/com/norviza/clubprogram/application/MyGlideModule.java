package com.norviza.clubprogram.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import module.ImageLoaderModule;

import loader.ImageUrl;
import loader.OkHttpImageLoader;

public class MyGlideModule extends ImageLoaderModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {

        OkHttpClient client = new OkHttpClient.Builder()
                .d(15, TimeUnit.SECONDS)
                .k(15, TimeUnit.SECONDS).b();
        registry.p(ImageUrl.class, InputStream.class,
                new OkHttpImageLoader.Factory(client));
    }
}
