/*
 * Empty activity that runs only the base onCreate and sets no layout.
 */
package com.brametra.bookofmartyrs.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestAtv extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
