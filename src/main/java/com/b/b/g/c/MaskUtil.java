/*
 * Scores a QR module grid under four mask penalty rules and gives the data-mask test for patterns
 * 0 to 7. Each rule reads the ByteMatrix's backing byte array directly, indexed [y][x], takes 1 as
 * dark and 0 as light, and returns an int penalty. The methods share no state, so they can be
 * called in any order and their results added. getDataMaskBit stands alone and reads no matrix.
 */
package com.b.b.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Final, with only static members, so every call works on its arguments alone.
 */
final class MaskUtil {
  
  /**
   * Sum of the row pass and the column pass. Runs never continue from one line into the next.
   */
  static int applyMaskPenaltyRule1(ByteMatrix matrix)
  {
    return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
  }
  
  // Penalizes runs of five or more same-colored cells in rows (horizontal) or columns
  private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean horizontal)
  {
    // The horizontal pass walks rows on the outside and columns on the inside. The vertical pass
    // swaps the two, so the same loop scores columns.
    int outerLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
    int innerLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
    // Because the array is [y][x], array[outer][inner] is a row cell and array[inner][outer] is a
    // column cell.
    byte[][] array = matrix.getArray();
    int penalty = 0;
    for (int outer = 0; outer < outerLimit; outer++)
    {
      // -1 makes the first cell of every line start a new run, as long as cells never hold -1.
      byte previous = -1;
      int runLength = 0;
      for (int inner = 0; inner < innerLimit; inner++)
      {
        byte bit;
        if (horizontal) {
          bit = array[outer][inner];
        } else {
          bit = array[inner][outer];
        }
        if (bit == previous)
        {
          runLength++;
        }
        else
        {
          // A run is scored only when it ends, that is, when a different value appears; the run
          // then restarts at length 1 on the new value.
          if (runLength >= 5) {
            // A run of 5 scores 3 and each extra cell adds 1, so a run of 7 scores 5.
            penalty += runLength - 5 + 3;
          }
          runLength = 1;
          previous = bit;
        }
      }
      // A run that reaches the end of the line is never closed by a change of value, so it is
      // scored here.
      if (runLength >= 5) {
        penalty += runLength - 5 + 3;
      }
    }
    return penalty;
  }
  
  /**
   * Returns true where the pattern selects cell (x, y). For example, pattern 2 with x = 6 gives 6
   * % 3 = 0 and true, while x = 4 gives 1 and false. Patterns outside 0 to 7 throw.
   */
  static boolean getDataMaskBit(int maskPattern, int x, int y)
  {
    int result;
    // + binds tighter than &, so y + x & 0x1 is (y + x) & 1. The method returns true where result
    // is 0. Pattern 5 sums without masking, so it is 0 only when the product is a multiple of 6.
    switch (maskPattern)
    {
    case 0: 
      result = y + x & 0x1;
      break;
    case 1: 
      result = y & 0x1;
      break;
    case 2: 
      result = x % 3;
      break;
    case 3: 
      result = (y + x) % 3;
      break;
    case 4: 
      // For y >= 0, y >>> 1 is y / 2. For example, y = 5 and x = 7 give 2 + 2 = 4, and 4 & 1 = 0,
      // so the cell is selected.
      result = (y >>> 1) + x / 3 & 0x1;
      break;
    case 5: 
    {
      int product = y * x;
      // Product 6 gives 0 + 0 = 0 and true. Product 4 gives 1 + 0 = 1 and false.
      result = product % 3 + (product & 0x1);
      break;
    }
    case 6: 
    {
      int product = y * x;
      // Here the sum is masked. Product 2 gives 2 + 0 = 2, and 2 & 1 = 0, so true. Product 5 gives
      // 2 + 1 = 3, and 3 & 1 = 1, so false.
      result = product % 3 + (product & 0x1) & 0x1;
      break;
    }
    case 7: 
      result = y * x % 3 + (y + x & 0x1) & 0x1;
      break;
    default: 
      throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return result == 0;
  }
  
  // Penalizes every 2x2 block of a single color
  static int applyMaskPenaltyRule2(ByteMatrix matrix)
  {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int count = 0;
    // Both loops stop one short so [y + 1][x + 1] stays in range. Overlapping blocks each count,
    // so a solid 3x3 area gives 4 blocks and 12.
    for (int y = 0; y < height - 1; y++)
    {
      for (int x = 0; x < width - 1; x++)
      {
        byte value = array[y][x];
        if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
          count++;
        }
      }
    }
    // Each uniform 2x2 block adds 3.
    return count * 3;
  }
  
  // Penalizes 1:1:3:1:1 dark/light patterns with four light cells on either side
  static int applyMaskPenaltyRule3(ByteMatrix matrix)
  {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    // Every cell is tried as the start of both a horizontal and a vertical pattern, so one cell
    // can add 40 twice.
    for (int y = 0; y < height; y++)
    {
      for (int x = 0; x < width; x++)
      {
        // The bounds checks come before the reads, so no index leaves the row. The or accepts four
        // light cells after or before the pattern. A match with both sides still adds 40 only
        // once.
        if (x + 6 < width && array[y][x] == 1 && array[y][x + 1] == 0 && array[y][x + 2] == 1 && array[y][x + 3] == 1
            && array[y][x + 4] == 1 && array[y][x + 5] == 0 && array[y][x + 6] == 1 && (x + 10 < width
            && array[y][x + 7] == 0 && array[y][x + 8] == 0 && array[y][x + 9] == 0 && array[y][x + 10] == 0
            || x - 4 >= 0 && array[y][x - 1] == 0 && array[y][x - 2] == 0 && array[y][x - 3] == 0
            && array[y][x - 4] == 0)) {
          penalty += 40;
        }
        if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1
            && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (y + 10 < height
            && array[y + 7][x] == 0 && array[y + 8][x] == 0 && array[y + 9][x] == 0 && array[y + 10][x] == 0
            || y - 4 >= 0 && array[y - 1][x] == 0 && array[y - 2][x] == 0 && array[y - 3][x] == 0
            && array[y - 4][x] == 0)) {
          penalty += 40;
        }
      }
    }
    return penalty;
  }
  
  // Penalizes the deviation of the dark-cell ratio from one half
  static int applyMaskPenaltyRule4(ByteMatrix matrix)
  {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int darkCells = 0;
    // Only cells equal to 1 count as dark; every other value counts as light.
    for (int y = 0; y < height; y++)
    {
      byte[] row = array[y];
      for (int x = 0; x < width; x++) {
        if (row[x] == 1) {
          darkCells++;
        }
      }
    }
    // The int cast truncates: 60% dark gives |0.6 - 0.5| * 20 = 2 and a penalty of 20, while 54.9%
    // gives 0. With no cells, 0/0 is NaN and the cast yields 0.
    return (int)(Math.abs((double) darkCells / (matrix.getHeight() * matrix.getWidth()) - 0.5D) * 20.0D) * 10;
  }
}
