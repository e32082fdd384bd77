/*
 * Stores documents in a local SQLite database and serves two sides. saveDocument, loadDocument,
 * deleteDocument and loadDocuments read and change documents directly. takeChanges, restoreChanges
 * and storeReplicated move rows to and from replication as JSON objects of id, folder, instance,
 * deleted and a properties map of name to [type, value]. The changed column links the two sides: a
 * save with changed true or a delete sets it, takeChanges clears it, restoreChanges sets it again,
 * and storeReplicated leaves alone any row that has it. The methods that read or change documents
 * are all synchronized on this helper, so their steps never interleave.
 */
package sk.selsavo.framework.helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.FolderQuery;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.Property;

/**
 * Keeps the documents on the phone in SQLite: the core properties as columns of "documents", the
 * others as rows of "properties" with their type. A deleted document stays as a mark until it has
 * been replicated; changed marks what the next replication sends.
 */
public class Storager extends SQLiteOpenHelper {

    /**
     * The core names are in the same order as COLUMNS, so cursor column i of a SELECT COLUMNS
     * query belongs to CORE.get(i). Names in this list are stored as columns of documents; every
     * other property is stored as a row of properties.
     */
    public static final List<String> CORE = Arrays.asList("id", "folder", "instance", "parent", "title",
            "description", "value", "state", "sort", "modified");

    private static final String COLUMNS = "id, folder, instance, parent, title, description, value, state, sort, modified";

    public Storager() {
        super(ApplicationUniverozum.getApplication(), "univerozum.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // changed marks a row that the next takeChanges sends, and deleted keeps a removed
        // document as a mark until that send. Both default to 0, so rows inserted by
        // storeReplicated arrive unmarked and live.
        db.execSQL("CREATE TABLE documents (id TEXT PRIMARY KEY, folder TEXT, instance TEXT, parent TEXT, "
                + "title TEXT, description TEXT, value TEXT, state INTEGER, sort INTEGER, modified INTEGER, "
                + "changed INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)");
        // There is one row per document and property name, so a document holds at most one stored
        // value per name here.
        db.execSQL("CREATE TABLE properties (document TEXT, name TEXT, type TEXT, value TEXT, PRIMARY KEY (document, name))");
        // Serves loadDocuments, which filters by folder and, unless all instances are asked for,
        // by instance.
        db.execSQL("CREATE INDEX documents_folder ON documents (folder, instance)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes the whole document. Every core name must have a property on the document, since each
     * is read without a check. With changed true, the next takeChanges sends the document.
     */
    public synchronized void saveDocument(Document document, boolean changed) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (String column : CORE) {
                values.put(column, document.getProperty(column).getValueAsText());
            }
            values.put("changed", changed ? 1 : 0);
            values.put("deleted", 0);
            // REPLACE rewrites the full row, so saving an id that carries a deletion mark revives
            // it with deleted 0.
            db.insertWithOnConflict("documents", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // The old property rows are dropped first, so a property the document no longer has
            // disappears. If any step throws, endTransaction rolls back the row and its properties
            // together.
            db.delete("properties", "document = ?", new String[]{document.id.getValue()});
            for (Property property : document.getProperties()) {
                if (!CORE.contains(property.getName())) {
                    ContentValues row = new ContentValues();
                    row.put("document", document.id.getValue());
                    row.put("name", property.getName());
                    row.put("type", property.getType());
                    row.put("value", property.getValueAsText());
                    db.insert("properties", null, row);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Fills the document from storage; false when there is no such document.
     */
    public synchronized boolean loadDocument(Document document, String id) {
        SQLiteDatabase db = getReadableDatabase();
        // A document marked deleted counts as missing.
        try (Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM documents WHERE id = ? AND deleted = 0", new String[]{id})) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            for (int i = 0; i < CORE.size(); i++) {
                // Relies on COLUMNS and CORE sharing their order: the value of column i goes to
                // property CORE.get(i).
                document.getProperty(CORE.get(i)).setValueAsText(cursor.getString(i));
            }
        }
        try (Cursor cursor = db.rawQuery("SELECT name, type, value FROM properties WHERE document = ?", new String[]{id})) {
            while (cursor.moveToNext()) {
                Property property = document.getProperty(cursor.getString(0));
                // A stored property that the document does not already have is created on it from
                // its stored type and text.
                if (property == null) {
                    Property.create(document, cursor.getString(0), cursor.getString(1), cursor.getString(2));
                } else {
                    property.setValueAsText(cursor.getString(2));
                }
            }
        }
        return true;
    }

    /**
     * Marks the document deleted, to be removed once replication has sent the deletion.
     */
    public synchronized void deleteDocument(String id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        values.put("changed", 1);
        // Only an existing row gets the mark; an unknown id changes nothing. The property rows are
        // removed at once, so the mark is sent with no extra properties.
        db.update("documents", values, "id = ?", new String[]{id});
        db.delete("properties", "document = ?", new String[]{id});
    }

    /**
     * Takes the changed documents, of one folder or of all with null, as replication sends them,
     * and clears their changed mark; a document changed again meanwhile gets it back.
     */
    public synchronized JSONArray takeChanges(String folderName) throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        JSONArray changes = new JSONArray();
        // The same where and args first select the rows to send and then clear their marks, so
        // both steps cover one set of rows. For example, folder "tasks" gives "changed = 1 AND
        // folder = ?" with ["tasks"].
        String where = "changed = 1" + (folderName == null ? "" : " AND folder = ?");
        String[] args = folderName == null ? null : new String[]{folderName};
        try (Cursor cursor = db.rawQuery("SELECT " + COLUMNS + ", deleted FROM documents WHERE " + where, args)) {
            while (cursor.moveToNext()) {
                JSONObject document = new JSONObject();
                document.put("id", cursor.getString(0));
                document.put("folder", cursor.getString(1));
                document.put("instance", cursor.getString(2));
                // Column CORE.size(), which is 10, is the deleted column appended after COLUMNS.
                document.put("deleted", cursor.getInt(CORE.size()) == 1);
                JSONObject properties = new JSONObject();
                // Core values are read as text and sent under fixed types. Other properties keep
                // their stored type, and a null value is sent as JSON null.
                properties.put("parent", new JSONArray().put(Property.TYPE_TEXT).put(cursor.getString(3)));
                properties.put("title", new JSONArray().put(Property.TYPE_TEXT).put(cursor.getString(4)));
                properties.put("description", new JSONArray().put(Property.TYPE_TEXT).put(cursor.getString(5)));
                properties.put("value", new JSONArray().put(Property.TYPE_TEXT).put(cursor.getString(6)));
                properties.put("state", new JSONArray().put(Property.TYPE_INT).put(cursor.getString(7)));
                properties.put("sort", new JSONArray().put(Property.TYPE_INT).put(cursor.getString(8)));
                properties.put("modified", new JSONArray().put(Property.TYPE_LONG).put(cursor.getString(9)));
                try (Cursor rows = db.rawQuery("SELECT name, type, value FROM properties WHERE document = ?", new String[]{cursor.getString(0)})) {
                    while (rows.moveToNext()) {
                        properties.put(rows.getString(0), new JSONArray().put(rows.getString(1)).put(rows.isNull(2) ? JSONObject.NULL : rows.getString(2)));
                    }
                }
                document.put("properties", properties);
                changes.put(document);
            }
        }
        ContentValues values = new ContentValues();
        values.put("changed", 0);
        db.update("documents", values, where, args);
        // Deletion marks that were just sent are removed here; restoreChanges recreates them if
        // the send fails.
        db.delete("documents", "deleted = 1 AND changed = 0", null);
        return changes;
    }

    /**
     * Marks the documents changed again, after a replication that did not get through.
     */
    public synchronized void restoreChanges(JSONArray changes) throws JSONException {
        for (int i = 0; i < changes.length(); i++) {
            JSONObject document = changes.getJSONObject(i);
            // A sent deletion may already be gone from the table, so it is inserted again as a
            // bare mark. IGNORE leaves untouched any row that has that id by now.
            if (document.getBoolean("deleted")) {
                ContentValues values = new ContentValues();
                values.put("id", document.getString("id"));
                values.put("folder", document.getString("folder"));
                values.put("instance", document.getString("instance"));
                values.put("changed", 1);
                values.put("deleted", 1);
                getWritableDatabase().insertWithOnConflict("documents", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            } else {
                // A live document only gets its mark back; if its row has gone meanwhile, nothing
                // happens.
                getWritableDatabase().execSQL("UPDATE documents SET changed = 1 WHERE id = ?", new Object[]{document.getString("id")});
            }
        }
    }

    /**
     * Stores a document received from the server, unless it has been changed here meanwhile.
     */
    public synchronized void storeReplicated(JSONObject document) throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        String id = document.getString("id");
        // A row with a pending local change, deletion marks included, wins: the server copy is
        // skipped and the local version is sent later.
        try (Cursor cursor = db.rawQuery("SELECT changed FROM documents WHERE id = ?", new String[]{id})) {
            if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
                return;
            }
        }
        db.beginTransaction();
        try {
            // The old row and its properties are removed, then rebuilt from the JSON; a server
            // deletion ends here with nothing rebuilt. A JSON error thrown midway rolls back the
            // whole step and leaves the previous row.
            db.delete("documents", "id = ?", new String[]{id});
            db.delete("properties", "document = ?", new String[]{id});
            if (!document.optBoolean("deleted")) {
                ContentValues values = new ContentValues();
                values.put("id", id);
                values.put("folder", document.getString("folder"));
                values.put("instance", document.getString("instance"));
                JSONObject properties = document.getJSONObject("properties");
                for (Iterator<String> names = properties.keys(); names.hasNext(); ) {
                    String name = names.next();
                    JSONArray property = properties.getJSONArray(name);
                    // Each property is [type, value]. A core name fills its column and its type is
                    // not stored; any other name becomes a property row that keeps its type.
                    String value = property.isNull(1) ? null : property.getString(1);
                    if (CORE.contains(name)) {
                        values.put(name, value);
                    } else {
                        ContentValues row = new ContentValues();
                        row.put("document", id);
                        row.put("name", name);
                        row.put("type", property.getString(0));
                        row.put("value", value);
                        db.insert("properties", null, row);
                    }
                }
                db.insert("documents", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The documents that the folder's query selects, each as its own folder's class.
     */
    public synchronized ArrayList<Document> loadDocuments(Folder folder, int count) {
        FolderQuery query = folder.getFolderQuery();
        // The list holds the queried folder and its query's other folders, with one ? placeholder
        // each; for example, two names give folder IN (?, ?).
        List<String> folderNames = new ArrayList<String>();
        folderNames.add(folder.getName());
        folderNames.addAll(query.getOtherFolders());
        List<String> args = new ArrayList<String>(folderNames);

        StringBuilder sql = new StringBuilder("SELECT id, folder FROM documents WHERE deleted = 0 AND folder IN (");
        for (int i = 0; i < folderNames.size(); i++) {
            sql.append(i == 0 ? "?" : ", ?");
        }
        sql.append(")");
        // Without an instance on the query, the current one is used. ALL_INSTANCES drops the
        // filter, and a null id matches rows whose instance is the empty text.
        String instanceId = query.getInstanceId() == null ? Instance.getCurrentInstanceId() : query.getInstanceId();
        if (!FolderQuery.ALL_INSTANCES.equals(instanceId)) {
            sql.append(" AND instance = ?");
            args.add(instanceId == null ? "" : instanceId);
        }
        if (query.getParentId() != null) {
            sql.append(" AND parent = ?");
            args.add(query.getParentId());
        }
        if (query.getState() != null) {
            sql.append(" AND state = ?");
            args.add(String.valueOf(query.getState()));
        }
        if (query.getCustomQuery() != null) {
            sql.append(" AND (").append(query.getCustomQuery()).append(")");
        }
        // A core filter compares its own column. Any other filter needs a properties row with that
        // name and text value. The name is bound before the value so the arguments follow the
        // placeholder order.
        for (Property filter : query.getPropertyFilters()) {
            if (CORE.contains(filter.getName())) {
                sql.append(" AND ").append(filter.getName()).append(" = ?");
            } else {
                sql.append(" AND id IN (SELECT document FROM properties WHERE name = ? AND value = ?)");
                args.add(filter.getName());
            }
            args.add(filter.getValueAsText());
        }
        // Direction 1 sorts descending and any other value ascending, first by sort and then by
        // title. A count of 0 or less returns every match.
        String direction = query.getSortingDirection() == 1 ? " DESC" : " ASC";
        sql.append(" ORDER BY sort").append(direction).append(", title").append(direction);
        if (count > 0) {
            sql.append(" LIMIT ").append(count);
        }

        // Ids and folder names are collected, and the cursor is closed, before any document loads.
        List<String[]> found = new ArrayList<String[]>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                found.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        ArrayList<Document> documents = new ArrayList<Document>();
        for (String[] row : found) {
            Folder documentFolder = Folder.getFolders().get(row[1]);
            // Each row loads as the class of the folder it names, or as the queried folder's class
            // when that name is not among the known folders. A document that loads as null is left
            // out.
            Document document = Document.load(row[0], documentFolder == null ? folder.getDocumentClass() : documentFolder.getDocumentClass(), true);
            if (document != null) {
                documents.add(document);
            }
        }
        return documents;
    }
}
