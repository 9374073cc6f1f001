// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.FragmentContainerHelper).
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives indicators without a ViewPager (for example over fragments switched by hand): a selected
 * index is told to every attached indicator as a finished page change.
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;

    public FragmentContainerHelper() {
    }

    /**
     * Position data for an index, also past either end of the list: such an index gets a box of
     * the same size as the nearest end one, shifted by whole widths.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData reference;
        int shift;
        if (index < 0) {
            reference = positionDataList.get(0);
            shift = index;
        } else {
            reference = positionDataList.get(positionDataList.size() - 1);
            shift = index - positionDataList.size() + 1;
        }
        int dx = shift * reference.width();
        PositionData result = new PositionData();
        result.mLeft = reference.mLeft + dx;
        result.mTop = reference.mTop;
        result.mRight = reference.mRight + dx;
        result.mBottom = reference.mBottom;
        result.mContentLeft = reference.mContentLeft + dx;
        result.mContentTop = reference.mContentTop;
        result.mContentRight = reference.mContentRight + dx;
        result.mContentBottom = reference.mContentBottom;
        return result;
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /**
     * smooth animates the move in the library; here the indicators move at once either way.
     */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        mLastSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            magicIndicator.onPageSelected(selectedIndex);
            magicIndicator.onPageScrolled(selectedIndex, 0.0f, 0);
            magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
