package com.b.b.g.c;

/** The QR encoder's byte matrix that d.java (the mask rules) reads: a() height, b() width, c() rows [y][x]. */
public final class ByteMatrix {

    private final byte[][] bytes;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }

    public byte[][] c() {
        return bytes;
    }
}
