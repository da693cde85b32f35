// Stand-in for JPush's JPushInterface (push service, not reachable here): the alias call is accepted and does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
