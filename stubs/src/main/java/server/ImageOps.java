/*
 * Image work of the stand-in for the unavailable object detection/removal server (see
 * EraseServer): finding object regions, mask images, filling erased pixels, and the image codecs.
 */
package server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

final class ImageOps {

    /** RGB distance from the border colour above which a pixel belongs to an object. */
    static final double THRESHOLD = 60;
    /** Pixels added around an erase mask, so the soft edge of an object goes with it. */
    static final int GROW = 2;

    static {
        ImageIO.setUseCache(false);
    }

    private ImageOps() {
    }

    /** Connected pixels of one object. right and bottom are exclusive, so right - left is the width. */
    static final class Region {
        /** Indices y * imageWidth + x. */
        final int[] pixels;
        final int imageWidth;
        final int left;
        final int top;
        final int right;
        final int bottom;

        Region(int[] pixels, int imageWidth, int left, int top, int right, int bottom) {
            this.pixels = pixels;
            this.imageWidth = imageWidth;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        void addTo(boolean[] mask) {
            for (int p : pixels) {
                mask[p] = true;
            }
        }
    }

    /**
     * The 8-connected regions of pixels that differ clearly from the border colour. Specks smaller
     * than 1/2000 of the image (or 50 pixels) are left out.
     */
    static List<Region> findRegions(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
        int border = borderColour(rgb, w, h);
        boolean[] object = new boolean[w * h];
        for (int i = 0; i < rgb.length; i++) {
            object[i] = distance(rgb[i], border) > THRESHOLD;
        }

        int minPixels = Math.max(50, w * h / 2000);
        List<Region> regions = new ArrayList<>();
        int[] queue = new int[w * h];
        for (int start = 0; start < object.length; start++) {
            if (!object[start]) {
                continue;
            }
            object[start] = false;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            int left = w;
            int top = h;
            int right = -1;
            int bottom = -1;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w;
                int y = p / w;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x);
                bottom = Math.max(bottom, y);
                for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
                        int q = ny * w + nx;
                        if (object[q]) {
                            object[q] = false;
                            queue[tail++] = q;
                        }
                    }
                }
            }
            if (tail >= minPixels) {
                regions.add(new Region(Arrays.copyOf(queue, tail), w, left, top, right + 1, bottom + 1));
            }
        }
        return regions;
    }

    /** Box-sized mask: opaque white where the region is, transparent elsewhere. */
    static BufferedImage maskImage(Region region) {
        BufferedImage mask = new BufferedImage(region.right - region.left, region.bottom - region.top,
                BufferedImage.TYPE_INT_ARGB);
        for (int p : region.pixels) {
            mask.setRGB(p % region.imageWidth - region.left, p / region.imageWidth - region.top, 0xFFFFFFFF);
        }
        return mask;
    }

    /** Scales the brush mask to the image size and adds its non-transparent pixels to mask. */
    static void addBrushMask(BufferedImage brush, boolean[] mask, int w, int h) {
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(brush, 0, 0, w, h, null);
        g.dispose();
        int[] argb = scaled.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < argb.length; i++) {
            if (argb[i] >>> 24 != 0) {
                mask[i] = true;
            }
        }
    }

    /**
     * A copy of image in which every connected part of mask (grown by GROW pixels) is filled with
     * the mean colour of the unmasked pixels bordering it.
     */
    static BufferedImage fill(BufferedImage image, boolean[] mask) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] masked = grow(mask, w, h);
        boolean[] visited = new boolean[w * h];
        int[] ringMark = new int[w * h];
        int[] queue = new int[w * h];
        int part = 0;
        for (int start = 0; start < masked.length; start++) {
            if (!masked[start] || visited[start]) {
                continue;
            }
            part++;
            visited[start] = true;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            long red = 0;
            long green = 0;
            long blue = 0;
            long count = 0;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w;
                int y = p / w;
                for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
                        int q = ny * w + nx;
                        if (masked[q]) {
                            if (!visited[q]) {
                                visited[q] = true;
                                queue[tail++] = q;
                            }
                        } else if (ringMark[q] != part) {
                            ringMark[q] = part;
                            red += (rgb[q] >> 16) & 0xFF;
                            green += (rgb[q] >> 8) & 0xFF;
                            blue += rgb[q] & 0xFF;
                            count++;
                        }
                    }
                }
            }
            // A mask covering the whole image has nothing around it to take a colour from.
            if (count == 0) {
                continue;
            }
            int colour = 0xFF000000 | (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
            for (int i = 0; i < tail; i++) {
                rgb[queue[i]] = colour;
            }
        }
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        result.setRGB(0, 0, w, h, rgb, 0, w);
        return result;
    }

    /** mask widened by GROW pixels in every direction (a square window, rows then columns). */
    private static boolean[] grow(boolean[] mask, int w, int h) {
        boolean[] rows = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int nx = Math.max(0, x - GROW); nx <= Math.min(w - 1, x + GROW); nx++) {
                    if (mask[y * w + nx]) {
                        rows[y * w + x] = true;
                        break;
                    }
                }
            }
        }
        boolean[] grown = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int ny = Math.max(0, y - GROW); ny <= Math.min(h - 1, y + GROW); ny++) {
                    if (rows[ny * w + x]) {
                        grown[y * w + x] = true;
                        break;
                    }
                }
            }
        }
        return grown;
    }

    /** Per-channel median of the pixels on the image's edge. */
    private static int borderColour(int[] rgb, int w, int h) {
        List<Integer> border = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            border.add(rgb[x]);
            border.add(rgb[(h - 1) * w + x]);
        }
        for (int y = 1; y < h - 1; y++) {
            border.add(rgb[y * w]);
            border.add(rgb[y * w + w - 1]);
        }
        int colour = 0xFF000000;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int[] channel = new int[border.size()];
            for (int i = 0; i < channel.length; i++) {
                channel[i] = (border.get(i) >> shift) & 0xFF;
            }
            Arrays.sort(channel);
            colour |= channel[channel.length / 2] << shift;
        }
        return colour;
    }

    private static double distance(int a, int b) {
        int red = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int green = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int blue = (a & 0xFF) - (b & 0xFF);
        return Math.sqrt(red * red + green * green + blue * blue);
    }

    /** Decodes base64 (line-wrapped or not) into an image. */
    static BufferedImage decode(String base64) throws EraseServer.BadRequest {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image == null) {
                throw new EraseServer.BadRequest("not an image");
            }
            return image;
        } catch (IOException | IllegalArgumentException e) {
            throw new EraseServer.BadRequest("undecodable image: " + e.getMessage());
        }
    }

    /** The image as opaque RGB, the form every stored image has. */
    static BufferedImage toRgb(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_INT_RGB) {
            return image;
        }
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return rgb;
    }

    static String encodeJpeg(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(0.92f);
        try (MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            writer.dispose();
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    static String encodePng(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
