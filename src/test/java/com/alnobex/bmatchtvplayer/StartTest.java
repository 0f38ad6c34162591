package com.alnobex.bmatchtvplayer;

import android.app.Activity;
import android.content.Intent;

import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.View.BaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launchOpensTheSectionsHome() throws Exception {
        Activity first = launch();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, Config.dataArray.length());
    }
}
