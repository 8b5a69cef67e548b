package server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** The stand-in server's in-memory H2 database (SQL Server mode); every value goes as a '?' parameter. */
public final class Db {

	private final Connection con;

	Db() throws SQLException {
		// the driver itself, not DriverManager: under Robolectric the sandbox class loader hides drivers from DriverManager
		Properties login = new Properties();
		login.setProperty("user", "sa");
		login.setProperty("password", "");
		con = new org.h2.Driver().connect("jdbc:h2:mem:;MODE=MSSQLServer", login);
	}

	synchronized void script(String sql) throws SQLException {
		try (Statement st = con.createStatement()) {
			st.execute(sql);
		}
	}

	/** Rows as maps in SELECT order; keys are the column labels (use AS "Exact_Name" for the app's tags). */
	public synchronized List<Map<String, Object>> query(String sql, Object... args) {
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " in: " + sql, e);
		}
	}

	/** The first row, or null. */
	public synchronized Map<String, Object> one(String sql, Object... args) {
		List<Map<String, Object>> rows = query(sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public synchronized int update(String sql, Object... args) {
		try (PreparedStatement ps = prepare(sql, args)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " in: " + sql, e);
		}
	}

	private PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			ps.setObject(i + 1, args[i]);
		}
		return ps;
	}
}
