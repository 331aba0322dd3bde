/*
 * A mutable holder for four paging flags: first page, empty result, next page available, and
 * whether to clear on the first page. The masked constructor lets callers pick defaults per
 * argument, and the no-argument constructor uses it to apply all four.
 */
package app.page;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageState {
   private boolean firstPage;
   private boolean empty;
   private boolean hasNextPage;
   private boolean clearWhenFirstPage;

   public final boolean isFirstPage() {
      return this.firstPage;
   }

   public final void setFirstPage(boolean firstPage) {
      this.firstPage = firstPage;
   }

   public final boolean isEmpty() {
      return this.empty;
   }

   public final void setEmpty(boolean empty) {
      this.empty = empty;
   }

   public final boolean getHasNextPage() {
      return this.hasNextPage;
   }

   public final void setHasNextPage(boolean hasNextPage) {
      this.hasNextPage = hasNextPage;
   }

   public final boolean getClearWhenFirstPage() {
      return this.clearWhenFirstPage;
   }

   public final void setClearWhenFirstPage(boolean clearWhenFirstPage) {
      this.clearWhenFirstPage = clearWhenFirstPage;
   }

   public PageState(boolean firstPage, boolean empty, boolean hasNextPage, boolean clearWhenFirstPage) {
      this.firstPage = firstPage;
      this.empty = empty;
      this.hasNextPage = hasNextPage;
      this.clearWhenFirstPage = clearWhenFirstPage;
   }

   // each set bit in defaultMask replaces the matching argument with its default value
   public PageState(boolean firstPage, boolean empty, boolean hasNextPage, boolean clearWhenFirstPage, int defaultMask, DefaultConstructorMarker marker) {
      // Defaults are false for the first three flags and true for clearWhenFirstPage.
      this((defaultMask & 1) != 0 ? false : firstPage,
              (defaultMask & 2) != 0 ? false : empty,
              (defaultMask & 4) != 0 ? false : hasNextPage,
              (defaultMask & 8) != 0 ? true : clearWhenFirstPage);
   }

   public PageState() {
      // Mask 15 is 1|2|4|8, so every argument is replaced, giving false, false, false, true; the
      // false passed for clearWhenFirstPage is overridden.
      this(false, false, false, false, 15, null);
   }
}
