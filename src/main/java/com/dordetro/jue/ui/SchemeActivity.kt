/*
 * Forwards any launch straight to SplashActivity and finishes itself right away, showing no screen
 * of its own.
 */
package com.dordetro.jue.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import org.jetbrains.anko.internals.AnkoInternals

import com.dordetro.jue.SplashActivity

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnkoInternals.internalStartActivity(this, SplashActivity::class.java, arrayOf())
        finish()
    }

}
