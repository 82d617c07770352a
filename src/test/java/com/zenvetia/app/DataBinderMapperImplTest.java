/*
 * Checks the data binding setup under Robolectric. Inflating through a binding class or through
 * DataBindingUtil must yield the generated binding for the layout. The mapper must refuse a view
 * inflated from another layout with an IllegalArgumentException that names the expected layout. A
 * value set on a binding must reach an image view inside an included layout.
 */
package com.zenvetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.app.databinding.ActivityTeacherQrCodeBinding;
import com.zenvetia.app.databinding.DialogChooseSubjectBinding;
import com.zenvetia.app.databinding.ItemSignDayBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * One inflater built from the Robolectric application serves every test, and none of them
     * attaches to a parent.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void dataBindingUtilGivesEachMappedLayoutItsBinding() {
        DialogChooseSubjectBinding dialog = DialogChooseSubjectBinding.inflate(inflater, null, false);
        assertEquals(R.id.open_button, dialog.openButton.getId());
        // Inflating by layout id has to give the Impl class for item_sign_day, which shows that
        // the mapper knows that layout.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.item_sign_day, null, false) instanceof ItemSignDayBindingImpl);
    }

    @Test
    public void aViewFromAnotherLayoutIsRefusedNamingTheLayout() {
        View view = inflater.inflate(R.layout.item_sign_day, null);
        // A plain inflate of item_sign_day carries that layout's binding tag, so asking for
        // dialog_choose_subject's binding from it has to fail.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, view, R.layout.dialog_choose_subject));
        assertTrue(e.getMessage().startsWith("The tag for dialog_choose_subject is invalid"));
    }

    @Test
    public void theQrCodeReachesTheIncludedLayout() {
        ActivityTeacherQrCodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_teacher_qr_code, null, false);
        binding.setQrCode("http://qr.test/teacher.png");
        binding.executePendingBindings();
        // Root child 1 is taken as the scroll container and its first child's first child as the
        // image, so a change to the layout moves these indexes.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(1);
        SimpleDraweeView qr = (SimpleDraweeView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        assertTrue(String.valueOf(qr.getController()).contains("http://qr.test/teacher.png"));
    }
}
