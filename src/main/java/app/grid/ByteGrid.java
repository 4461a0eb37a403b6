/*
 * Fixed-size grid of bytes stored row by row and addressed as (x, y), where y selects the row.
 * Coordinates outside the grid's size throw ArrayIndexOutOfBoundsException.
 */
package app.grid;

public final class ByteGrid {
    public final int width;
    public final int height;
    public final byte[][] cells;

    public ByteGrid(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.cells[y][x];
    }

    public final void set(int x, int y, int value) {
        // The int is narrowed to a byte, so 300 is stored as 44.
        this.cells[y][x] = (byte)value;
    }

    public final void setBit(int x, int y, boolean value) {
        this.cells[y][x] = (byte)(value ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(this.width * 2 * this.height + 2);
        for (int i = 0; i < this.height; ++i) {
            byte[] row = this.cells[i];
            for (int j = 0; j < this.width; ++j) {
                byte value = row[j];
                // Each cell prints as two characters: 0 as " 0", 1 as " 1", and anything else as
                // two spaces. For example, a 2 by 1 grid holding 1 and 0 prints " 1 0" followed by
                // a newline.
                stringBuilder.append(value != 0 ? (value != 1 ? "  " : " 1") : " 0");
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}
