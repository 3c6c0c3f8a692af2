/*
 * Reads and writes whole files through one private buffered copy loop that also serves copying and
 * unzipping, and builds files and directories on demand. Writers go through prepareFile, which
 * calls createFile to make missing parents and an empty file first, so writeFile, copyFile and
 * unzip work on paths whose directories do not exist yet. Failures come back as null or false
 * rather than as exceptions, and the directory-clearing helpers ignore the result of each delete.
 */
package video.yixia.tv.lab.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: read and write text, create, copy, clear and delete files and directories, unzip.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file's content as UTF-8 with surrounding blanks trimmed, or null when it is missing or
     * unreadable.
     */
    public static String readString(File file) {
        // trim drops every leading and trailing character at or below a space, line breaks
        // included, so a file holding "abc\n" gives "abc".
        String text = readText(file);
        return text == null ? null : text.trim();
    }

    /**
     * The file's whole content as UTF-8, or null when it is missing or unreadable.
     */
    public static String readText(File file) {
        // isFile is false for directories and missing paths, so FileInputStream is never opened on
        // them.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(readBytes(file), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static CharSequence readFile(String path, String charsetName) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            // The result is a StringBuilder, so callers may edit it in place.
            return new StringBuilder(new String(readBytes(new File(path)), Charset.forName(charsetName)));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The whole file is held in memory; try-with-resources closes the stream even when copy
     * throws.
     */
    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }

    /**
     * Moves bytes in 8 KB chunks until read returns -1; neither stream is closed here, so the
     * caller owns both.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    public static boolean writeFile(String path, CharSequence content) {
        File file = prepareFile(path);
        if (file == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // FileOutputStream truncates an existing file first; a null content is written as the
            // four characters "null" through String.valueOf.
            out.write(String.valueOf(content).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(File file) {
        // File.delete fails on a non-empty directory, so the result is false there; clearDirectory
        // handles whole trees.
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    /**
     * Makes the parent directories and an empty file if none stands there yet.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The mkdirs result is ignored; if it fails, createNewFile throws and the method returns
        // false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // exists is also true for a directory, so an existing directory at the path counts as
            // success.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createFile(String path) {
        return !TextUtils.isEmpty(path) && createFile(new File(path));
    }

    public static File prepareFile(File file) {
        // Returns the same File object so writers can open it directly, or null when it could not
        // be made.
        return createFile(file) ? file : null;
    }

    public static File prepareFile(String path) {
        return TextUtils.isEmpty(path) ? null : prepareFile(new File(path));
    }

    public static boolean createDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean copyFile(String from, String to) {
        File source = new File(from);
        File target = prepareFile(to);
        if (!source.isFile() || target == null) {
            return false;
        }
        // Both streams close on leaving the block; an existing target is overwritten from its
        // start.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes everything inside dir; with deleteSelf the directory itself goes too.
     */
    public static void clearDirectory(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable directory; then only the
        // deleteSelf step runs, so a plain file passed with deleteSelf true is removed.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subdirectories are always emptied and removed, whatever deleteSelf says for
                    // the top directory.
                    clearDirectory(child, true);
                } else {
                    child.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    public static void deleteDirectory(File dir, boolean keepSelf) {
        // keepSelf is the inverse of clearDirectory's deleteSelf: deleteDirectory(dir, false)
        // removes dir too.
        clearDirectory(dir, !keepSelf);
    }

    /**
     * The part of the file name after its last dot, or "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the last path segment is searched, so "/a.b/c" gives "", "archive.tar.gz" gives
        // "gz" and ".hidden" gives "hidden".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Extracts every entry of the zip file into targetDir; entries that would land outside it are
     * skipped.
     */
    public static boolean unzip(String zipPath, String targetDir) {
        File root = new File(targetDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator makes the prefix test exact: with root /data/out,
            // /data/output/x does not match, and an entry resolving to root itself is skipped as
            // well.
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // An entry named "../x" resolves to the parent of root, fails the prefix test and
                // is skipped without ending the extraction.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File file = prepareFile(out);
                    if (file == null) {
                        // A file that cannot be made stops the whole extraction; entries written
                        // before it stay on disk.
                        return false;
                    }
                    try (OutputStream stream = new FileOutputStream(file)) {
                        // copy ends when the zip stream reports the end of the current entry; only
                        // the file stream is closed, so the zip stream stays open for the next
                        // entry.
                        copy(in, stream);
                    }
                }
            }
            // An archive with no entries also counts as success.
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
