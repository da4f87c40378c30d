import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Connects with the driver URL given as the argument, creates a table, inserts rows with a
 * PreparedStatement, queries them, prints each row and closes.
 *
 * java -Djava.library.path=target -cp "target/classes:target/lib/*" Example "jdbc:datacom:/ServerName=S1,SystemID=SYS1,ApplicationID=APP1,UserID=u1,Password=p1"
 */
public class Example {

  public static void main(String[] args) throws Exception {
    Class.forName("ca.quabeto.jdbc.DatacomJdbcDriver");
    try (Connection c = DriverManager.getConnection(args[0]); Statement s = c.createStatement()) {
      s.executeUpdate("CREATE TABLE FRUIT (ID INTEGER NOT NULL, NAME VARCHAR(20), PRICE DECIMAL(7,2))");
      PreparedStatement insert = c.prepareStatement("INSERT INTO FRUIT VALUES (?, ?, ?)");
      String[] names = {"apple", "banana", "cherry"};
      for (int i = 0; i < names.length; i++) {
        insert.setInt(1, i + 1);
        insert.setString(2, names[i]);
        insert.setBigDecimal(3, new java.math.BigDecimal("1.25").multiply(java.math.BigDecimal.valueOf(i + 1)));
        insert.executeUpdate();
      }
      ResultSet rs = s.executeQuery("SELECT ID, NAME, PRICE FROM FRUIT ORDER BY ID");
      while (rs.next()) {
        System.out.println(rs.getInt("ID") + " " + rs.getString("NAME") + " " + rs.getBigDecimal("PRICE"));
      }
      s.executeUpdate("DROP TABLE FRUIT");
    }
  }
}
