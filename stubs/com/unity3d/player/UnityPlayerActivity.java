// Stand-in for Unity's player activity: Unity's engine is not rebuilt here, so the game
// activity runs on a plain Activity with no player view.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
