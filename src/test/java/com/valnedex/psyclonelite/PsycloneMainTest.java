package com.valnedex.psyclonelite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PsycloneMainTest {

    @Test
    public void startShowsTheMainScreen() {
        Psyclone_main main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ListView list = main.findViewById(R.id.ListView01);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        Menu menu = toolbar.getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) items.add(menu.getItem(i).getTitle().toString());

        System.out.println("Title: " + toolbar.getTitle());
        System.out.println("Menu rows: " + rows);
        System.out.println("Options: " + items);

        assertEquals("Psyclone Lite", toolbar.getTitle().toString());
        assertEquals(Arrays.asList("Conditions", "Processes", "   ", "Supply Air Capacity",
                "Supply Air Volume", "Supply Air Condition", "Fan Gains"), rows);
        assertEquals(Arrays.asList("Settings", "About, Help", "Upgrade to Full Version"), items);
    }
}
