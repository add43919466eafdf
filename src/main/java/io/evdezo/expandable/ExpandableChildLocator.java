/*
 * Maps a row view in an ExpandableListView to a group and offset string. It converts the view's
 * on-screen index to an adapter position, handles header and footer rows, then walks the groups
 * and adds up the rows each group takes until it reaches that position.
 */
package io.evdezo.expandable;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ExpandableChildLocator {
    // Describes a row as "group:offsetInGroup", or "-1:n" / "-2:n" for header and footer rows.
    public static String describeChildPosition(ExpandableListView expandableList, View childView) {
        try {
            // indexOfChild returns -1 for a view that is not a child of the list. That -1 is left
            // as is and later falls into the header case, giving "-1:-1".
            int visibleIndex = expandableList.indexOfChild(childView);
            if (visibleIndex >= 0)
                visibleIndex += expandableList.getFirstVisiblePosition();
            int headerCount = expandableList.getHeaderViewsCount();
            int footerCount = expandableList.getFooterViewsCount();
            int visibleSlots = expandableList.getCount() - headerCount - footerCount;

            // bodyIndex is the position among group and child rows only. With 1 header and
            // visibleIndex 3, bodyIndex is 2.
            int bodyIndex = visibleIndex - headerCount;

            if (visibleIndex < headerCount)
                return "-1:" + visibleIndex;
            // Anything past the body rows is a footer, numbered from the first footer.
            if (bodyIndex >= visibleSlots)
                return "-2:" + (bodyIndex - visibleSlots);

            ExpandableListAdapter adapter = expandableList.getExpandableListAdapter();
            int groupTotal = adapter.getGroupCount();

            int groupCursor = 0;
            int resultGroup = -1;
            int resultChild = -1;

            for (int idx = 0; idx < groupTotal; idx++) {
                boolean isOpen = expandableList.isGroupExpanded(idx);

                // If getChildrenCount throws, the count is taken as 0, so the group counts as a
                // single row.
                int kidCount = 0;
                try {
                    kidCount = adapter.getChildrenCount(idx);
                } catch (Throwable ignore) {
                }

                // An expanded group takes its own row plus one row per child; a collapsed group
                // takes one row.
                int rowsOccupied = isOpen ? 1 + kidCount : 1;
                int tail = groupCursor + rowsOccupied;

                // Stops at the first group whose rows reach bodyIndex. For example, group 0
                // expanded with 2 children gives tail 3, which is at least bodyIndex 2 + 1, so the
                // result is "0:2". Offset 0 is the group row itself, so offset 2 is its second
                // child.
                if (tail >= bodyIndex + 1) {
                    resultGroup = idx;
                    resultChild = bodyIndex - groupCursor;
                    break;
                }
                groupCursor = tail;
            }

            // If no group reaches bodyIndex, both values stay -1 and the result is "-1:-1".
            return resultGroup + ":" + resultChild;
        } catch (Throwable ex) {
            // Any failure, such as a missing adapter, gives null instead of a description.
            return null;
        }
    }
}
