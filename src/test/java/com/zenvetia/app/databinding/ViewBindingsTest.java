/*
 * Checks the generated view bindings against their layouts. Inflating each binding and reading one
 * bound field's id proves that the field is wired to the right view. Removing a required view from
 * an inflated layout before calling bind shows that the binding refuses it with a
 * NullPointerException whose message carries the full resource name.
 */
package com.zenvetia.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvetia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachViewBindingInflatesItsLayout() {
        assertEquals(R.id.first_button, ActivityTestBinding.inflate(inflater).firstButton.getId());
        assertEquals(R.id.calendar_view, ActivityTodaySigncardBinding.inflate(inflater).calendarView.getId());
        assertEquals(R.id.avatar_view, ActivityUploadAvatarBinding.inflate(inflater).avatarView.getId());
    }

    @Test
    public void aLayoutMissingABoundViewFailsNamingItsId() {
        // Inflating the layout directly, rather than through the binding, leaves a plain view tree
        // that can be changed before bind sees it.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.activity_upload_avatar, null);
        root.removeView(root.findViewById(R.id.avatar_view));
        NullPointerException e = assertThrows(NullPointerException.class, () -> ActivityUploadAvatarBinding.bind(root));
        assertEquals("Missing required view with ID: com.zenvetia.app:id/avatar_view", e.getMessage());
    }
}
