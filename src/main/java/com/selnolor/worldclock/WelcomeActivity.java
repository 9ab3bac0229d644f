/*
 * Shows the welcome layout briefly, then opens MainActivity5 with a fade and closes itself.
 */
package com.selnolor.worldclock;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        Jump();

    }

    /**
     * Each pass sleeps 80 ms but counts 100, so the loop ends after seven passes, about 560 ms.
     */
    private void Jump(){
        new Thread(){
            int wait=0;
            @Override
            public void run() {
                try {
                    super.run();
                    while(wait<700){
                        sleep(80);
                        wait+=100;
                    }

                } catch (Exception e){
                    // an interrupted wait still leads on to the main screen
                } finally {
                    // Runs in finally so the main screen opens even if the wait fails; finish
                    // drops this screen so Back does not return to it.
                    startActivity(new Intent(WelcomeActivity.this, MainActivity5.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        }.start();
    }
}
