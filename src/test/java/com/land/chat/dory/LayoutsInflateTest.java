package com.land.chat.dory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.land.chat.dory.testing.AppRobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * Every screen starts by inflating its layout: each layout must inflate with the view classes its code casts to,
 * and through its binding where it has one (the data-binding mapper looks layouts up by their short names).
 */
@RunWith(AppRobolectricTestRunner.class)
public class LayoutsInflateTest {

    /** Views of the app cast their context to the activity that shows them. */
    private final Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void layoutsInflate() throws Exception {
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test must run from the module
        // directory. File.list returns null when the directory is missing.
        for (String file : new File("src/main/res/layout").list()) {
            // For example, "item_chat.xml" becomes "item_chat". Every file in the directory is
            // taken to end in ".xml".
            String name = file.substring(0, file.length() - ".xml".length());
            // This lookup is outside the try, so a missing R.layout field fails the test with
            // NoSuchFieldException, not "does not inflate".
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // DataBindingUtil returns null for a layout its mapper has no binding for. Such a
                // layout is then inflated plainly.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                View view = binding != null ? binding.getRoot() : inflater.inflate(id, parent, false);
                // The root of a data-binding layout is tagged "layout/...". A null binding with
                // that tag means the mapper lacks this layout.
                assertFalse(name + " has a data binding the mapper does not know",
                        binding == null && String.valueOf(view.getTag()).startsWith("layout/"));
                viewBinding(name, view);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }

    /** Binds the view through its view-binding class, where the layout has one. */
    private static void viewBinding(String layout, View view) throws ReflectiveOperationException {
        StringBuilder cls = new StringBuilder("com.sun.chat.dory.databinding.");
        // For example, "item_chat_list" becomes "ItemChatListBinding".
        for (String part : layout.split("_")) {
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            Class<?> binding = Class.forName(cls.append("Binding").toString());
            // Data-binding classes also implement ViewBinding and were already bound through
            // DataBindingUtil. A failing bind comes back as InvocationTargetException, which the
            // caller's catch reports.
            if (ViewBinding.class.isAssignableFrom(binding) && !ViewDataBinding.class.isAssignableFrom(binding)) {
                binding.getMethod("bind", View.class).invoke(null, view);
            }
        } catch (ClassNotFoundException e) {
            // no view binding for this layout
        }
    }

    @Test
    public void idsTheCodeHoldsAsNumbersPointAtTheirResources() {
        // CallHintDoryDialog inflates 2131493026 and looks up its title
        View hint = LayoutInflater.from(context).inflate(2131493026, new FrameLayout(context), false);
        // Once resource ids shift, the literal no longer names this layout, and the inflate or the
        // lookup fails.
        assertTrue(hint.findViewById(R.id.abc) instanceof TextView);
        // dataDory's R: the default intro is the app's R.string.jl, the flow categories parse as "id#title"
        assertEquals(context.getString(R.string.jl),
                context.getString(com.sun.moon.dataDory.R.string.s_dory_intro_default_anchor));
        for (String category : context.getResources().getStringArray(
                com.sun.moon.dataDory.R.array.s_dory_diamond_flow_category)) {
            // String.split drops trailing empty parts, so "id#" gives 1 part and fails, as does a
            // title that holds a further "#".
            assertEquals(category, 2, category.split("#").length);
        }
        // The app's R and dataDory's R must give the same id for this mipmap.
        assertEquals("ic_img_default_dory", R.mipmap.e8, com.sun.moon.dataDory.R.mipmap.ic_img_default_dory);
    }
}
