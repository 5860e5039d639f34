/*
 * Computes, on each invoke, the job's done count divided by its item count and returns it as a
 * boxed float.
 */
package app.ui2;

import app.aijob.AiJob;

public final class AverageProgressCalculator implements z9.a_2 {
   public final int kind;
   public final AiJob progress;

   public AverageProgressCalculator(AiJob progress, int kind) {
      this.kind = kind;
      this.progress = progress;
   }

   // Average progress per step of the job.
   @Override
   public Object invoke() {
      float total;
      int size;
      // Both branches read the same two values, so kind has no effect on the result.
      switch(this.kind) {
      case 0: {
         AiJob job = this.progress;
         total = job.countDone();
         size = job.getItems().size();
         break;
      }
      default: {
         AiJob job = this.progress;
         total = job.countDone();
         size = job.getItems().size();
         break;
      }
      }

      // This is float division, so an empty item list gives NaN when nothing is done (0/0) and
      // Infinity otherwise, with no exception; e.g. 3 done of 4 items gives 0.75.
      return total / size;
   }
}
