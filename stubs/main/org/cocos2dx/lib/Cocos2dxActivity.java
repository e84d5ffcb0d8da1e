/*
 * Stand-in for the cocos2d-x engine's activity (the engine itself, its GL view and renderer, is not
 * part of this project): an Activity that hands itself to Cocos2dxHelper when created.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
