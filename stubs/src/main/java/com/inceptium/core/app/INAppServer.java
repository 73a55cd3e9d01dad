// Stand-in for the com.inceptium host framework: starts an app from its init class, creates the tables of its records
// and serves its forms and web methods as plain text over HTTP on localhost.
// Settings (system properties): port (8080), db.url (an H2 file database in the working folder).
package com.inceptium.core.app;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTable;
import com.inceptium.gui.desktop.base.INComponent;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public class INAppServer {
    private final Map<String, Class<?>> forms = new TreeMap<>();
    private final Map<String, Class<?>> records = new TreeMap<>();
    private INWebSession session;

    public static void main(String[] args) throws Exception {
        System.out.println("http://localhost:" + start(args[0]).getAddress().getPort() + "/");
    }

    public static HttpServer start(String initClass) throws Exception {
        INAppInitClass init = (INAppInitClass) Class.forName(initClass).getDeclaredConstructor().newInstance();
        init.init();
        INAppServer app = new INAppServer();
        app.session = new INWebSession(DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:./codegenerator")));
        INBaseRecord.createTable(app.session.getSql_connection(), INLockTable.class);
        for (String prefix : init.getPackagePrefixToFindNewClass()) {
            app.findClasses(prefix);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("port", 8080)), 0);
        server.createContext("/", app::handle);
        server.start();
        return server;
    }

    /** Finds the forms and records in the class path's folders. */
    private void findClasses(String prefix) throws Exception {
        Enumeration<URL> roots = getClass().getClassLoader().getResources(prefix.replace('.', '/'));
        while (roots.hasMoreElements()) {
            Path root = Path.of(roots.nextElement().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> cls = Class.forName(prefix + "." + name.substring(0, name.length() - ".class".length()));
                    if (INBaseRecord.class.isAssignableFrom(cls)) {
                        INBaseRecord.createTable(session.getSql_connection(), cls);
                        records.put(cls.getSimpleName(), cls);
                    } else if (INStandardDataForm.class.isAssignableFrom(cls)) {
                        forms.put(cls.getSimpleName(), cls);
                    }
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), answer;
        int code = 200;
        try {
            answer = answer(path.substring(1).split("/"), new INHttpRequestParams(exchange.getRequestURI().getRawQuery()));
            if (answer == null) {
                code = 404;
                answer = "Not found: " + path;
            }
        } catch (Exception ex) {
            code = 500;
            answer = ex.toString();
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** null for unknown names. */
    private String answer(String[] path, INHttpRequestParams params) throws Exception {
        if (path[0].isEmpty()) {
            return String.join("\n", forms.keySet());
        } else if (!forms.containsKey(path[0])) {
            return path.length == 2 && records.containsKey(path[0]) ? callExposed(records.get(path[0]), path[1], params, session) : null;
        }
        INStandardDataForm form = INStandardDataForm.open(forms.get(path[0]), params, session);
        INComponent component = path.length > 1 ? form.getComponent(path[1]) : null;
        if (path.length == 1) {
            return form.render();
        } else if (component == null || path.length > 3) {
            return null;
        }
        return path.length == 2 ? component.click(params, session)
                : component instanceof INDBList ? ((INDBList) component).runAction(path[2], params, session) : null;
    }

    /** null where cls exposes no such method. */
    public static String callExposed(Class<?> cls, String method, INHttpRequestParams params, INWebSession session) throws Exception {
        for (Method candidate : cls.getMethods()) {
            INAnnClass ann = candidate.getAnnotation(INAnnClass.class);
            if (candidate.getName().equals(method) && ann != null && ann.exposeOnWeb()) {
                INBaseRecord record = (INBaseRecord) cls.getDeclaredConstructor().newInstance();
                record.setWeb_Session(session);
                return (String) candidate.invoke(record, params, session);
            }
        }
        return null;
    }
}
