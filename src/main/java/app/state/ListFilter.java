/*
 * Decides whether two lists match by passing them to the owning ListState's filterItems with this
 * filter's limit and mode 1. The one exception is a negative limit with a non-null repository
 * whose store is empty: that returns false without calling filterItems.
 */
package app.state;

import java.util.ArrayList;

public final class ListFilter implements ListMatcher {

   public final ListState owner;

   @Override
   public final boolean matches(ArrayList list, ArrayList list1) {
      ListState owner = this.owner;
      PalRepository store = owner.repository;
      int limit = this.limit;
      return store != null && limit < 0 && store.getStore().isEmpty() ? false : owner.filterItems(list, list1, limit, 1);
   }

   public ListFilter(ListState owner, int limit) {
      this.owner = owner;
      this.limit = limit;
   }

   public final int limit;
}
