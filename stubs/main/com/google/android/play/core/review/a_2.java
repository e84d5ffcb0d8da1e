/*
 * Stand-in under the name that platform.showEvaluate uses for the Play Store's review manager
 * factory: hands on to the real ReviewManagerFactory (com.google.android.play:review).
 */
package com.google.android.play.core.review;

import android.content.Context;

public class a_2 {

    public static lb.b_2 a(Context context) {
        return new lb.b_2(ReviewManagerFactory.create(context));
    }
}
