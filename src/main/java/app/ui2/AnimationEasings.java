/*
 * Holds three shared r.t_2 constants, each built once from four float values.
 */
package app.ui2;

public abstract class AnimationEasings {
   public static final r.t_2 EASE_OUT = new r.t_2(0.23F, 1.0F, 0.32F, 1.0F);
   public static final r.t_2 EASE_IN_OUT = new r.t_2(0.77F, 0.0F, 0.175F, 1.0F);
   public static final r.t_2 DECELERATE = new r.t_2(0.32F, 0.72F, 0.0F, 1.0F);
}
