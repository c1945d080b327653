package app.util;

import android.content.Context;

import com.norviza.clubprogram.entiy.GameDetailData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.network.RetrofitProvider;

/**
 * The H5 game packages played in game calls. A game lives unzipped under
 * game/&lt;gameId&gt;/&lt;versionCode&gt;/ (index.html at its root), and is fetched as a zip from
 * the backend route games/package?gameId=&amp;versionCode=.
 */
public class GamePackageManager {

    /** Nothing of the game is on the device. */
    public static final int STATUS_NOT_INSTALLED = 0;
    /** The wanted version is unzipped and complete. */
    public static final int STATUS_READY = 1;
    /** The game folder exists but holds no version (an interrupted install). */
    public static final int STATUS_VERSION_MISSING = 2;
    /** Only other versions of the game are on the device. */
    public static final int STATUS_VERSION_MISMATCH = 3;

    public static int getGameStatus(Context context, GameDetailData game) {
        File gameDir = gameDir(context, game);
        if (new File(new File(gameDir, game.getVersionCode()), "index.html").isFile()) {
            return STATUS_READY;
        }
        if (!gameDir.exists()) {
            return STATUS_NOT_INSTALLED;
        }
        String[] versions = gameDir.list();
        return versions == null || versions.length == 0 ? STATUS_VERSION_MISSING : STATUS_VERSION_MISMATCH;
    }

    /** Removes every installed version of the game. */
    public static void clearGame(Context context, GameDetailData game) {
        delete(gameDir(context, game));
    }

    /**
     * Downloads and unzips the game's current version; listener answers on a background thread
     * with the version folder's path.
     */
    public static void downloadGame(Context context, final GameDetailData game, final GameInstallListener listener) {
        final File gameDir = gameDir(context, game);
        final File zip = new File(gameDir, game.getVersionCode() + ".zip");
        String url = RetrofitProvider.getRetrofit().baseUrl()
                + "games/package?gameId=" + game.getGameId() + "&versionCode=" + game.getVersionCode();
        FileDownloader.getInstance().download(url, zip.getAbsolutePath(), new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String path) {
                File versionDir = new File(gameDir, game.getVersionCode());
                try {
                    unzip(zip, versionDir);
                } catch (IOException e) {
                    delete(versionDir);
                    listener.onFailure();
                    return;
                } finally {
                    zip.delete();
                }
                listener.onSuccess(versionDir.getAbsolutePath());
            }

            @Override
            public void onFailure() {
                zip.delete();
                listener.onFailure();
            }
        });
    }

    private static File gameDir(Context context, GameDetailData game) {
        return new File(FileDirs.getAppDir(context, "game"), String.valueOf(game.getGameId()));
    }

    private static void unzip(File zip, File target) throws IOException {
        String root = target.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // Entries may not climb out of the target folder.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public interface GameInstallListener {
        void onSuccess(String path);

        void onFailure();
    }
}
