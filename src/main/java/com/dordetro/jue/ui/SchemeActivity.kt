package com.dordetro.jue.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.navigation.ActivityNavigator

import com.dordetro.jue.SplashActivity

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityNavigator.startActivity(this, SplashActivity::class.java)
        finish()
    }

}
