package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;

/**
 * Binding for a screen whose root is a ScrollView. All 24 views are required. linearLayout and
 * textView must exist for bind() to succeed, though no field holds them.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final SwitchButton secondSwitch;

  @NonNull
  public final Button ninthButton;

  @NonNull
  public final SwitchButton thirdSwitch;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ShapeButton firstShapeButton;

  @NonNull
  public final ShapeButton secondShapeButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ShapeEditText shapeEditText;

  /**
   * Parameter order must match the call in bind(). Many parameters share the Button or
   * SwitchButton type, so a swapped argument still compiles and binds the wrong view.
   */
  private ActivityTestBinding(@NonNull ScrollView rootView, @NonNull Button firstButton,
      @NonNull SwitchButton firstSwitch, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull Button fifthButton, @NonNull Button sixthButton,
      @NonNull Button seventhButton, @NonNull Button eighthButton,
      @NonNull SwitchButton secondSwitch, @NonNull Button ninthButton,
      @NonNull SwitchButton thirdSwitch, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull TextView firstText, @NonNull ShapeButton firstShapeButton,
      @NonNull ShapeButton secondShapeButton, @NonNull TextView secondText,
      @NonNull ShapeEditText shapeEditText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstSwitch = firstSwitch;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.secondSwitch = secondSwitch;
    this.ninthButton = ninthButton;
    this.thirdSwitch = thirdSwitch;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioGroup = radioGroup;
    this.firstText = firstText;
    this.firstShapeButton = firstShapeButton;
    this.secondShapeButton = secondShapeButton;
    this.secondText = secondText;
    this.shapeEditText = shapeEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated detached and added
   * only on request.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() checks the same views whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is updated before each lookup. The first missing view ends the block, so one call reports
    // only one missing id even if several are absent.
    missingId: {
      id = 2131362146;
      Button firstButton = rootView.findViewById(2131362146);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362147;
      SwitchButton firstSwitch = rootView.findViewById(2131362147);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131362148;
      Button secondButton = rootView.findViewById(2131362148);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362149;
      Button thirdButton = rootView.findViewById(2131362149);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131362150;
      Button fourthButton = rootView.findViewById(2131362150);
      if (fourthButton == null) {
        break missingId;
      }

      id = 2131362151;
      Button fifthButton = rootView.findViewById(2131362151);
      if (fifthButton == null) {
        break missingId;
      }

      id = 2131362152;
      Button sixthButton = rootView.findViewById(2131362152);
      if (sixthButton == null) {
        break missingId;
      }

      id = 2131362153;
      Button seventhButton = rootView.findViewById(2131362153);
      if (seventhButton == null) {
        break missingId;
      }

      id = 2131362154;
      Button eighthButton = rootView.findViewById(2131362154);
      if (eighthButton == null) {
        break missingId;
      }

      id = 2131362155;
      SwitchButton secondSwitch = rootView.findViewById(2131362155);
      if (secondSwitch == null) {
        break missingId;
      }

      id = 2131362156;
      Button ninthButton = rootView.findViewById(2131362156);
      if (ninthButton == null) {
        break missingId;
      }

      id = 2131362157;
      SwitchButton thirdSwitch = rootView.findViewById(2131362157);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = 2131362158;
      // Each radio button is required by its own id, separately from the group that holds it.
      RadioButton firstRadio = rootView.findViewById(2131362158);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131362159;
      RadioButton secondRadio = rootView.findViewById(2131362159);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131362160;
      RadioButton thirdRadio = rootView.findViewById(2131362160);
      if (thirdRadio == null) {
        break missingId;
      }

      id = 2131362161;
      // The group is required too, even though all three of its buttons were already found.
      RadioGroup radioGroup = rootView.findViewById(2131362161);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131362162;
      LinearLayout linearLayout = rootView.findViewById(2131362162);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362163;
      TextView textView = rootView.findViewById(2131362163);
      if (textView == null) {
        break missingId;
      }

      id = 2131362164;
      TextView firstText = rootView.findViewById(2131362164);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363709;
      // ShapeButton and ShapeEditText come from an external shape library. The layout must declare
      // these exact types or the assignment fails with ClassCastException.
      ShapeButton firstShapeButton = rootView.findViewById(2131363709);
      if (firstShapeButton == null) {
        break missingId;
      }

      id = 2131363710;
      ShapeButton secondShapeButton = rootView.findViewById(2131363710);
      if (secondShapeButton == null) {
        break missingId;
      }

      id = 2131365801;
      TextView secondText = rootView.findViewById(2131365801);
      if (secondText == null) {
        break missingId;
      }

      id = 2131366069;
      ShapeEditText shapeEditText = rootView.findViewById(2131366069);
      if (shapeEditText == null) {
        break missingId;
      }

      // The root must be a ScrollView. Arguments follow the constructor's parameter order exactly,
      // including linearLayout and textView.
      return new ActivityTestBinding((ScrollView) rootView, firstButton, firstSwitch, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton,
          secondSwitch, ninthButton, thirdSwitch, firstRadio, secondRadio, thirdRadio, radioGroup,
          linearLayout, textView, firstText, firstShapeButton, secondShapeButton, secondText,
          shapeEditText);
    }
    // Builds the message from the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
