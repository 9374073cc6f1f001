/*
 * Binds saved invoice templates to rows, showing the invoice type, the header type with its
 * matching fields, the content and a default marker. The default marker's drawable level shows
 * whether the template is the default. Rows that are not the default, along with the edit and
 * delete icons, are registered for the adapter's child clicks.
 */
package vip.jpark.app.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.InvoiceModelItem;

public final class InvoiceModelAdapter
        extends BaseQuickAdapter<InvoiceModelItem, BaseViewHolder> {

    public InvoiceModelAdapter(List<InvoiceModelItem> data) {
        super(LayoutIds.listitem_invoice_model, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           InvoiceModelItem item) {
        // The layout position is stored as the default marker's tag so a click on it can be traced
        // back to its row.
        final int pos = helper.getLayoutPosition();

        if(item.getType()==1){
            helper.setText(ViewIds.typeTv, "发票类型：纸质发票");
        }else if(item.getType()==2){
            helper.setText(ViewIds.typeTv, "发票类型：电子发票");
        }

        if(item.getInvoiceTitle()==1){
            // In this adapter library, setGone's flag means visible: true shows the view and false
            // sets it GONE. Header type 1 therefore shows the phone fields and hides the number
            // fields, and type 2 does the reverse.
            helper.setGone(ViewIds.telLabelTv, true)
                    .setGone(ViewIds.telTv, true)
                    .setGone(ViewIds.numLabelTv, false)
                    .setGone(ViewIds.numTv, false)
            .setText(ViewIds.titleTv,item.getDrawer())
                    .setText(ViewIds.telTv,item.getMobile())
                    .setText(ViewIds.tvTitleType,"抬头类型：个人");
        }else if(item.getInvoiceTitle()==2){
            helper.setGone(ViewIds.telLabelTv, false)
                    .setGone(ViewIds.telTv, false)
                    .setGone(ViewIds.numLabelTv, true)
                    .setGone(ViewIds.numTv, true)
                    .setText(ViewIds.titleTv,item.getCompanyName())
                    .setText(ViewIds.numTv,item.getDutyParagraph())
                    .setText(ViewIds.tvTitleType,"抬头类型：单位");
        }
        // Arrays.copyOf with length 1 just gives a one-element array holding the content, which
        // serves as the format argument; a null content prints as "null".
        String format = String.format("发票内容：%s", Arrays.copyOf(new Object[]{item.getContent()}, 1));
        helper.setText(ViewIds.contentTv, format);
        final TextView defaultTv = helper.getView(ViewIds.defaultTv);
        if("1".equals(item.getTacitlyApprove())){
            // Level 1 on the start compound drawable marks the default row. The listener is
            // removed, so tapping the current default does nothing.
            defaultTv.getCompoundDrawablesRelative()[0].setLevel(1);
            defaultTv.setOnClickListener(null);
        }else {
            // Rows that are not the default get level 0 and a child-click registration, which
            // resets whatever a recycled row had before.
            defaultTv.getCompoundDrawablesRelative()[0].setLevel(0);
            defaultTv.setTag(pos);
            helper.addOnClickListener(ViewIds.defaultTv);
        }
        helper
                .addOnClickListener(ViewIds.editIv)
                .addOnClickListener(ViewIds.deleteIv);
    }
}
