package com.hn.union.hnu.spg.intface;

import android.app.Activity;

public interface IJumpComment {
    void jumpToComment(Activity activity);
}
