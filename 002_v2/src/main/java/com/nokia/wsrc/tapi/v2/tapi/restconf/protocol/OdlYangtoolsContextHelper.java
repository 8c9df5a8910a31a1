/*
 * Builds a YANG schema context from one file, or from every entry of a directory, using the
 * OpenDaylight yangtools RFC 6020 statement reactor. The path is turned into a list of absolute
 * file names, each name is added to a single reactor build as a source, and the effective context
 * is returned. Blank input, no files or any build failure yields null, with a log line at info
 * level.
 */
package com.nokia.wsrc.tapi.v2.tapi.restconf.protocol;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.opendaylight.yangtools.yang.parser.spi.meta.ReactorException;
import org.opendaylight.yangtools.yang.parser.spi.source.StatementStreamSource;
import org.opendaylight.yangtools.yang.parser.stmt.reactor.CrossSourceStatementReactor;
import org.opendaylight.yangtools.yang.parser.stmt.reactor.EffectiveSchemaContext;
import org.opendaylight.yangtools.yang.parser.stmt.rfc6020.YangInferencePipeline;
import org.opendaylight.yangtools.yang.parser.stmt.rfc6020.YangStatementSourceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class OdlYangtoolsContextHelper {

    private static final Logger logger = LoggerFactory.getLogger(OdlYangtoolsContextHelper.class);

    /**
     * Instance state that each call to buildSchemaContext reuses; it is emptied at the start of
     * the call so names from an earlier call are not parsed again.
     */
    private List<String> yangFileList = new ArrayList<>();

    public SchemaContext buildSchemaContext(String aInName) {

        if (!StringUtils.hasText(aInName)) {
            if (logger.isInfoEnabled()) {
                logger.info("Invalid directory / filename ({}) is specified.", aInName);
            }
            return null;
        }

        Path lPath = Paths.get(aInName);

        yangFileList.clear();

        // Get yang filenames under the folder.
        if(Files.isDirectory(lPath)) {

            // Lists the entries of this directory only, with no filter on type or extension.
            // File.list returns null on an I/O error, and the loop treats that as an empty array.
            // Example: a directory models holding a.yang and b.yang yields its absolute path plus
            // "/a.yang" and "/b.yang".
            String[] lYangFiles = lPath.toFile().list();

            String lAbsolutePath = lPath.toFile().getAbsolutePath();

            for (String lYangFileName: lYangFiles != null ? lYangFiles : new String[0]) {
                if (lYangFileName != null) {
                    yangFileList.add(lAbsolutePath + "/" + lYangFileName);
                }
            }
        } else if (Files.isRegularFile(lPath)) {
            yangFileList.add(lPath.toFile().getAbsolutePath());
        }

        // Also reached when the path does not exist or the directory is empty.
        if (yangFileList.isEmpty()) {
            if (logger.isInfoEnabled()) {
                logger.info("No valid YANG file is detected for {}.", aInName);
            }
            return null;
        }

        final EffectiveSchemaContext lEffectiveSchemaContext;

        SchemaContext lSchemaContext = null;

        try {
            // All sources go into one cross-source build so the modules are resolved together. An
            // exception from any source constructor or from buildEffective makes the whole call
            // return null.
            final CrossSourceStatementReactor.BuildAction lReactor = YangInferencePipeline.RFC6020_REACTOR.newBuild();

            for (final String lYangFileName: yangFileList) {
                final StatementStreamSource lYangModuleSource = new YangStatementSourceImpl(lYangFileName, true);
                lReactor.addSource(lYangModuleSource);
            }
            lEffectiveSchemaContext = lReactor.buildEffective();
            lSchemaContext = lEffectiveSchemaContext;

        } catch (ReactorException e) {
            if (logger.isInfoEnabled()) {
                logger.info("ReactorException: ", e);
            }
            lSchemaContext = null;
        }
        catch (Exception e) {
            if (logger.isInfoEnabled()) {
                logger.info("Exception: ", e);
            }
            lSchemaContext = null;
        }

        return lSchemaContext;
    }
}
