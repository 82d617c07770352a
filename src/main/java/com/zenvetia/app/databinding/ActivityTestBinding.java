/*
 * Inflates or wraps the test screen layout: a ScrollView holding buttons, switches, radio buttons
 * with their group, text views and widgets from the shape library. It exposes typed references to
 * these views. Both inflate overloads end in bind, which looks up 23 ids one after another and
 * returns a binding only when every one of them is found. The first absent id stops the search and
 * becomes the message of a NullPointerException. A layout edit that drops or renames any of these
 * ids therefore fails at bind time.
 */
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
import com.zenvetia.app.R;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each reference is final and set once in the constructor, so it stays tied to the view found at
   * bind time; inflating again gives a new binding.
   */
  @NonNull
  public final Button firstButton;

  /**
   * SwitchButton here is the project's own switch class from the core module, not a platform
   * widget.
   */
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

  /**
   * The three radio buttons and radioGroup are separate lookups, and bind does not check that the
   * buttons sit inside the group.
   */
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

  /**
   * ShapeButton and ShapeEditText come from the imported shape view package and are found by id,
   * just like the platform widgets.
   */
  @NonNull
  public final ShapeButton firstShapeButton;

  @NonNull
  public final ShapeButton secondShapeButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ShapeEditText shapeEditText;

  /**
   * Every argument is annotated non-null. bind makes that hold by jumping to the throw on any null
   * lookup.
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
    // This is the ScrollView that bind cast the passed root to.
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that stands alone: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root, which bind needs. When
    // attachToParent is true the root is then added by hand, and in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores the id before it searches, so on a break, id names exactly the view that
    // was missing, and later views are not searched.
    missingId: {
      id = R.id.first_button;
      // findViewById searches the whole tree under rootView, including nested containers, so views
      // can sit at any depth.
      Button firstButton = rootView.findViewById(R.id.first_button);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_switch;
      // For example, if first_button is found but first_switch is not, id is R.id.first_switch
      // when control leaves the block. The lookups from second_button onward never run.
      SwitchButton firstSwitch = rootView.findViewById(R.id.first_switch);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = rootView.findViewById(R.id.second_button);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = rootView.findViewById(R.id.third_button);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      Button fourthButton = rootView.findViewById(R.id.fourth_button);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifth_button;
      Button fifthButton = rootView.findViewById(R.id.fifth_button);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.sixth_button;
      Button sixthButton = rootView.findViewById(R.id.sixth_button);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.seventh_button;
      Button seventhButton = rootView.findViewById(R.id.seventh_button);
      if (seventhButton == null) {
        break missingId;
      }

      id = R.id.eighth_button;
      Button eighthButton = rootView.findViewById(R.id.eighth_button);
      if (eighthButton == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchButton secondSwitch = rootView.findViewById(R.id.second_switch);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.ninth_button;
      Button ninthButton = rootView.findViewById(R.id.ninth_button);
      if (ninthButton == null) {
        break missingId;
      }

      id = R.id.third_switch;
      SwitchButton thirdSwitch = rootView.findViewById(R.id.third_switch);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.first_radio;
      RadioButton firstRadio = rootView.findViewById(R.id.first_radio);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = rootView.findViewById(R.id.second_radio);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.third_radio;
      RadioButton thirdRadio = rootView.findViewById(R.id.third_radio);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // The group is looked up after its radio buttons. The order only decides which id is
      // reported when several are missing.
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linear_layout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = rootView.findViewById(R.id.first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.first_shape_button;
      ShapeButton firstShapeButton = rootView.findViewById(R.id.first_shape_button);
      if (firstShapeButton == null) {
        break missingId;
      }

      id = R.id.second_shape_button;
      ShapeButton secondShapeButton = rootView.findViewById(R.id.second_shape_button);
      if (secondShapeButton == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(R.id.second_text);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.shape_edit_text;
      ShapeEditText shapeEditText = rootView.findViewById(R.id.shape_edit_text);
      if (shapeEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. Any other root type fails here with
      // ClassCastException, even when every id was found.
      return new ActivityTestBinding((ScrollView) rootView, firstButton, firstSwitch, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton,
          secondSwitch, ninthButton, thirdSwitch, firstRadio, secondRadio, thirdRadio, radioGroup,
          linearLayout, textView, firstText, firstShapeButton, secondShapeButton, secondText,
          shapeEditText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/shape_edit_text when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
