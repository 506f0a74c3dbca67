/*
 * Holds the attribute table for the CircularSeekBar styleable. The array lists 22 attribute
 * resource ids, and each named constant gives the position of one attribute within that array. The
 * constants cover every index from 0 to 21 exactly once, so each array entry has one name.
 */
package com.cytania.circularseekbar;

public final class CircularSeekBarStyleable {
  /**
   * The order of entries fixes the indexes below, so moving an entry would change which attribute
   * each constant refers to.
   */
  public static final int[] CircularSeekBar = new int[] {
    2130771971, 
    2130771972, 
    2130771973, 
    2130771974, 
    2130771975, 
    2130771976, 
    2130771977, 
    2130771978, 
    2130771979, 
    2130771980, 
    2130771981, 
    2130771982, 
    2130771983, 
    2130771984, 
    2130771985, 
    2130771986, 
    2130771987, 
    2130771988, 
    2130771989, 
    2130771990, 
    2130771991, 
    2130771992
  };
  /**
   * The constants are sorted by name, not by index: for example, cs_progress is index 0 and cs_max
   * is index 1.
   */
  public static final int CircularSeekBar_cs_circle_color = 13;
  public static final int CircularSeekBar_cs_circle_fill = 21;
  public static final int CircularSeekBar_cs_circle_progress_color = 14;
  public static final int CircularSeekBar_cs_circle_stroke_width = 8;
  public static final int CircularSeekBar_cs_circle_x_radius = 6;
  public static final int CircularSeekBar_cs_circle_y_radius = 7;
  public static final int CircularSeekBar_cs_disable_pointer = 9;
  public static final int CircularSeekBar_cs_end_angle = 20;
  public static final int CircularSeekBar_cs_lock_enabled = 5;
  public static final int CircularSeekBar_cs_maintain_equal_circle = 3;
  public static final int CircularSeekBar_cs_max = 1;
  public static final int CircularSeekBar_cs_move_outside_circle = 2;
  public static final int CircularSeekBar_cs_pointer_alpha_ontouch = 18;
  public static final int CircularSeekBar_cs_pointer_color = 15;
  public static final int CircularSeekBar_cs_pointer_halo_border_width = 12;
  public static final int CircularSeekBar_cs_pointer_halo_color = 16;
  public static final int CircularSeekBar_cs_pointer_halo_color_ontouch = 17;
  public static final int CircularSeekBar_cs_pointer_halo_width = 11;
  public static final int CircularSeekBar_cs_pointer_radius = 10;
  public static final int CircularSeekBar_cs_progress = 0;
  public static final int CircularSeekBar_cs_start_angle = 19;
  public static final int CircularSeekBar_cs_use_custom_radii = 4;
}
