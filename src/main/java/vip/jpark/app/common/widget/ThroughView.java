/*
 * An image view that shows one of two icons, chosen by the image_style attribute, and opens a
 * MainNavDialog for the current goods model when clicked. The click lambda reads the field when
 * the tap happens, so setGoodsModel can be called at any time before then.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.DrawableIds;
import app.common.res.ids.StyleableIds;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.dialog.MainNavDialog;

public class ThroughView extends AppCompatImageView {

  /**
   * Null until set, and passed to the dialog as it is.
   */
  private GoodsModel goodsModel = null;

  public ThroughView(Context context) {
    this(context, null);
  }

  public ThroughView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ThroughView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (null != attrs) {
      final TypedArray ta =
          context.obtainStyledAttributes(attrs, StyleableIds.ThroughView);
      if (null != ta) {
        // A style of 0, which is also the value when the attribute is missing, selects ic_through;
        // any other value selects ic_through_white.
        switch (ta.getInt(StyleableIds.ThroughView_image_style, 0)) {
          case 0:
            setImageResource(DrawableIds.ic_through);
            break;
          default:
            setImageResource(DrawableIds.ic_through_white);
            break;
        }
        ta.recycle();
      }
    } else {
      setImageResource(DrawableIds.ic_through);
    }

    ThroughView view = this;
    // A new dialog is built for each click. Calling setOnClickListener again on this view replaces
    // this behaviour.
    view.setOnClickListener(v -> new MainNavDialog(view.getContext(), goodsModel).show());
  }

  public void setGoodsModel(GoodsModel goodsModel) {
    this.goodsModel = goodsModel;
  }
}
