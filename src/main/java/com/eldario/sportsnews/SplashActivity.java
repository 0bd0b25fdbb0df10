package com.eldario.sportsnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.eldario.sportsnews.models.author.Author;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Stores the site's authors under "authors" (DetailActivity.getAuthors reads them),
 * then opens the main screen, with the onboarding over it on the first start.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getAuthors(100).enqueue(new Callback<List<Author>>() {
            @Override
            public void onResponse(Call<List<Author>> call, Response<List<Author>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    MainApplication.setList("authors", response.body(), SplashActivity.this);
                }
                openMain();
            }

            @Override
            public void onFailure(Call<List<Author>> call, Throwable t) {
                // Without the site the main screen still opens and shows its own error or
                // offline dialog.
                Log.e("Authors", "" + t.getMessage());
                openMain();
            }
        });
    }

    /**
     * "first_start" is true until the onboarding has been opened once.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        SharedPreferences sharedPreferences = getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("first_start", true)) {
            sharedPreferences.edit().putBoolean("first_start", false).apply();
            startActivity(new Intent(this, IntroActivity.class));
        }
        finish();
    }
}
