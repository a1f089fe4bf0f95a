/*
 * Tests ViewInitializer, which fills fields marked with ViewAttrs from a view tree. Each field's
 * id is looked up under the root, and an id that isn't there leaves the field null. A listeners
 * entry names what to attach: "this" for the screen object, or another field labelled by
 * listenerName. A variable path such as "name.first" is read from the data object passed to
 * initialize, and an "@" suffix names a string resource the value is formatted into. A view of the
 * wrong class makes initialize throw.
 */
package com.elvedex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elvedex.common.view.ViewAttrs;
import com.elvedex.common.view.ViewInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewInitializerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Data object for the variable paths: "name" is reached as a public field, "first" through
     * getFirst.
     */
    public static class User {
        public final Name name = new Name();
    }

    public static class Name {
        public String getFirst() {
            return "Li";
        }
    }

    static class Screen implements View.OnClickListener {
        /**
         * Labels this listener "touch", the name the listeners entry of formatted refers to.
         */
        @ViewAttrs(listenerName = "touch")
        View.OnTouchListener touch = (v, e) -> true;
        /**
         * "this" attaches the Screen itself as click listener, which works because it implements
         * OnClickListener.
         */
        @ViewAttrs(id = 1, listeners = {"this"}, variable = "name.first")
        TextView title;
        /**
         * The part after "@" is a resource name; the looked-up value is inserted into that string,
         * giving "Current selection: Li".
         */
        @ViewAttrs(id = 2, listeners = {"touch"}, variable = "name.first@mtrl_picker_announce_current_selection")
        TextView formatted;
        /**
         * No view under the root has id 9, so this field must stay null.
         */
        @ViewAttrs(id = 9)
        TextView missing;

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Id 3 is an ImageView under the root, so binding it to a TextView field fails.
     */
    static class WrongType {
        @ViewAttrs(id = 3)
        TextView image;
    }

    /**
     * Builds two TextViews with ids 1 and 2 and an ImageView with id 3.
     */
    private LinearLayout root() {
        LinearLayout root = new LinearLayout(context);
        int[] ids = {1, 2};
        for (int id : ids) {
            TextView tv = new TextView(context);
            tv.setId(id);
            root.addView(tv);
        }
        ImageView image = new ImageView(context);
        image.setId(3);
        root.addView(image);
        return root;
    }

    @Test
    public void bindsViewsListenersAndVariables() {
        LinearLayout root = root();
        Screen screen = new Screen();
        ViewInitializer.initialize(screen, root, new User());
        assertSame(root.findViewById(1), screen.title);
        assertNull(screen.missing);
        assertEquals("Li", screen.title.getText().toString());
        assertEquals("Current selection: Li", screen.formatted.getText().toString());
        assertSame(screen, shadowOf(screen.title).getOnClickListener());
        assertSame(screen.touch, shadowOf(screen.formatted).getOnTouchListener());
    }

    @Test
    public void typeMismatchNamesBothTypes() {
        try {
            // Uses the two-argument initialize, with no data object.
            ViewInitializer.initialize(new WrongType(), root());
            fail();
        } catch (IllegalArgumentException e) {
            // The message names the field and both the declared and the actual view classes.
            assertTrue(e.getMessage().contains("image"));
            assertTrue(e.getMessage().contains("android.widget.TextView"));
            assertTrue(e.getMessage().contains("android.widget.ImageView"));
        }
    }
}
