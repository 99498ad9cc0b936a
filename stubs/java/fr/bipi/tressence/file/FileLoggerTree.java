/*
 * Stand-in for the Treessence file-logging library (not served by the registry): a Timber tree that
 * writes formatted lines to rolling files through java.util.logging's FileHandler.
 */
package fr.bipi.tressence.file;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import fr.bipi.tressence.common.formatter.Formatter;
import fr.bipi.tressence.common.formatter.LogcatFormatter;
import timber.log.Timber;

public class FileLoggerTree extends Timber.Tree {
    private final Logger logger;
    private final Formatter formatter;
    private final int minPriority;

    private FileLoggerTree(Logger logger, Formatter formatter, int minPriority) {
        this.logger = logger;
        this.formatter = formatter;
        this.minPriority = minPriority;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= minPriority;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        logger.log(Level.ALL, formatter.format(priority, tag, message));
    }

    public static class Builder {
        private String dirName = "";
        private String fileName = "log.%g";
        private int sizeLimit = 1024 * 1024;
        private int fileLimit = 3;
        private int minPriority;
        private boolean append = true;
        private Formatter formatter = LogcatFormatter.Companion.getINSTANCE();

        public Builder withDirName(String dirName) {
            this.dirName = dirName;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public Builder withFileLimit(int fileLimit) {
            this.fileLimit = fileLimit;
            return this;
        }

        public Builder withMinPriority(int minPriority) {
            this.minPriority = minPriority;
            return this;
        }

        public Builder withFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder appendToFile(boolean append) {
            this.append = append;
            return this;
        }

        public FileLoggerTree build() throws IOException {
            new File(dirName).mkdirs();
            final FileHandler handler = new FileHandler(new File(dirName, fileName).getPath(), sizeLimit, fileLimit, append);
            handler.setLevel(Level.ALL);
            handler.setFormatter(new java.util.logging.Formatter() {
                @Override
                public String format(LogRecord record) {
                    return record.getMessage();
                }
            });
            final Logger logger = Logger.getLogger(FileLoggerTree.class.getName() + "." + dirName);
            logger.setUseParentHandlers(false);
            logger.setLevel(Level.ALL);
            logger.addHandler(handler);
            return new FileLoggerTree(logger, formatter, minPriority);
        }
    }
}
