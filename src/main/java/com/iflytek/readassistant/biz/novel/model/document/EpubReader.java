/*
 * Extracts chapters from an epub with regular expressions rather than an XML parser. read finds
 * the OPF path in container.xml and builds an id-to-href map from the manifest's item tags. It
 * then walks the spine's itemref tags in order, resolving each href against the OPF's directory.
 * Each XHTML body becomes text through HtmlText and is added as a chapter unless it is empty;
 * firstText supplies the title. Every zip entry is decoded as UTF-8 by readEntry, and the zip is
 * closed however read ends.
 */
package com.iflytek.readassistant.biz.novel.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取epub文件的章节：epub是zip包，META-INF/container.xml指出书的OPF文件，OPF的spine按阅读顺序列出各个
 * XHTML文件；每个有文字的XHTML文件为一章，标题取其中第一个h1～h3，没有时取title，再没有时为“第n节”
 */
public final class EpubReader {

    /**
     * These attribute patterns need double-quoted values; single-quoted attributes do not match.
     */
    private static final Pattern ROOT_FILE = Pattern.compile("<rootfile[^>]*full-path=\"([^\"]+)\"");
    /**
     * The optional prefix lets namespaced tags such as opf:item match, and the required whitespace
     * after the name keeps itemref tags out.
     */
    private static final Pattern ITEM = Pattern.compile("<(?:\\w+:)?item\\s[^>]*>");
    private static final Pattern ITEM_REF = Pattern.compile("<(?:\\w+:)?itemref\\s[^>]*idref=\"([^\"]+)\"");
    /**
     * The leading whitespace stops attributes that merely end in "id" or "href" from matching.
     */
    private static final Pattern ATTR_ID = Pattern.compile("\\sid=\"([^\"]+)\"");
    private static final Pattern ATTR_HREF = Pattern.compile("\\shref=\"([^\"]+)\"");
    private static final Pattern HEADING = Pattern.compile("(?is)<h[1-3][^>]*>(.*?)</h[1-3]>");
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    /**
     * Greedy, so the capture runs to the last closing body tag.
     */
    private static final Pattern BODY = Pattern.compile("(?is)<body[^>]*>(.*)</body>");

    private EpubReader() {
    }

    /**
     * @return 各章节，按阅读顺序
     * @throws IOException 不是zip包、缺少container.xml或OPF文件
     */
    public static List<ArticleDocument> read(File file, ContentSource source) throws IOException {
        ZipFile zip = new ZipFile(file);
        try {
            String container = readEntry(zip, "META-INF/container.xml");
            Matcher rootMatcher = ROOT_FILE.matcher(container == null ? "" : container);
            if (!rootMatcher.find()) {
                throw new IOException("no rootfile in container.xml");
            }
            String opfPath = rootMatcher.group(1);
            String opf = readEntry(zip, opfPath);
            if (opf == null) {
                throw new IOException("missing " + opfPath);
            }
            // Spine hrefs are relative to the OPF file. For example, "OEBPS/content.opf" gives the
            // base "OEBPS/", while an OPF at the archive root gives "".
            String baseDir = opfPath.lastIndexOf('/') >= 0 ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";

            Map<String, String> hrefs = new HashMap<String, String>();
            Matcher itemMatcher = ITEM.matcher(opf);
            while (itemMatcher.find()) {
                String tag = itemMatcher.group();
                Matcher id = ATTR_ID.matcher(tag);
                Matcher href = ATTR_HREF.matcher(tag);
                // Manifest items missing either attribute are skipped, and a repeated id keeps the
                // last href.
                if (id.find() && href.find()) {
                    hrefs.put(id.group(1), href.group(1));
                }
            }

            List<ArticleDocument> chapters = new ArrayList<ArticleDocument>();
            Matcher refMatcher = ITEM_REF.matcher(opf);
            while (refMatcher.find()) {
                String href = hrefs.get(refMatcher.group(1));
                // Spine entries that name no manifest item, or whose file is absent from the zip,
                // are skipped instead of failing the whole book.
                if (href == null) {
                    continue;
                }
                // The href is URL-decoded before lookup, so "%20" becomes a space; URLDecoder also
                // turns "+" into a space.
                String html = readEntry(zip, baseDir + URLDecoder.decode(href, "UTF-8"));
                if (html == null) {
                    continue;
                }
                Matcher body = BODY.matcher(html);
                // Falls back to the whole file when no body element is found.
                String text = HtmlText.toText(body.find() ? body.group(1) : html).trim();
                if (text.length() == 0) {
                    continue;
                }
                String title = firstText(HEADING, html);
                if (title == null) {
                    title = firstText(TITLE, html);
                }
                if (title == null) {
                    // Numbering counts chapters already kept, so skipped empty files leave no
                    // gaps: the third kept chapter without a title is "第3节".
                    title = "第" + (chapters.size() + 1) + "节";
                }
                chapters.add(new ArticleDocument(source, title, text));
            }
            return chapters;
        } finally {
            zip.close();
        }
    }

    private static String firstText(Pattern pattern, String html) {
        Matcher matcher = pattern.matcher(html);
        if (!matcher.find()) {
            return null;
        }
        // Collapses whitespace runs to single spaces; an element with no text yields null so the
        // caller tries the next fallback.
        String text = HtmlText.toText(matcher.group(1)).trim().replaceAll("\\s+", " ");
        return text.length() == 0 ? null : text;
    }

    private static String readEntry(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return null;
        }
        InputStream in = zip.getInputStream(entry);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The whole entry is buffered in memory and decoded as UTF-8 whatever encoding the
            // file declares.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
