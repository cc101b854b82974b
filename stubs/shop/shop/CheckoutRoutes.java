// Stand-in for the shop's web service: the stand-in shop server's checkout step 1 routes (the
// billing form or the order summary) and the address routes (the bill-to and ship-to forms and
// their saves).
package shop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shop.Catalogue.Country;
import shop.Catalogue.Field;
import shop.Catalogue.User;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class CheckoutRoutes {

	static final String BILL_TO = "Bill To", SHIP_TO = "Ship To";

	static void register(ShopServer s) {
		s.route("checkout_step1/step1", CheckoutRoutes::step1);
		s.route("checkoutIndex/saveBillRegister", CheckoutRoutes::saveBilling);
		s.route("checkoutIndex/saveRegister", CheckoutRoutes::saveBilling);
		s.route("checkout_step1/updateBillAddressForm", (r, x) -> form(r, x, BILL_TO, address(r), false));
		s.route("accountShipTo/ShippingAddressForm", (r, x) -> form(r, x, SHIP_TO, null, false));
		s.route("accountShipTo/saveShipAddress", CheckoutRoutes::saveShipTo);
		s.route("accountShipTo/updateShippingAddressForm", (r, x) -> form(r, x, SHIP_TO, address(r), false));
	}

	/**
	 * checkout_step1/step1: without a billing address the billing form; with one the summary: the
	 * bill-to address, the ship-to choices (the bill-to address first), the cart and its totals.
	 */
	static void step1(Request r, Xml x) {
		User u = r.user();
		if (u.billing == null) {
			form(r, x, BILL_TO, null, true);
			return;
		}
		if (u.cart.isEmpty())
			throw ShopServer.fail("Your cart is empty");
		x.open("checkoutStep1").tag("check_billing", 0).open("billing_info").tags("group_name", BILL_TO,
				"billingAddress", text(r.cat, u.billing), "infoid", u.billing.get("infoid")).close("billing_info");
		x.open("ship_info").tag("group_name", SHIP_TO).open("addresses");
		for (Map<String, String> a : addresses(u))
			x.open("address").tags("address1", a.get("first_name") + " " + a.get("last_name") + ", "
					+ a.get("address_1") + ", " + a.get("city"), "userinfoid", a.get("infoid")).close("address");
		x.close("addresses").close("ship_info").close("checkoutStep1");
		CartRoutes.products(r, x, u);
		CartRoutes.totals(r, x, u, 0);
	}

	/** checkoutIndex/saveBillRegister and saveRegister: the posted fields become the billing address. */
	static void saveBilling(Request r, Xml x) {
		User u = r.user();
		u.billing = posted(r, u.billing != null ? u.billing.get("infoid") : String.valueOf(r.cat.nextId()));
	}

	/** accountShipTo/saveShipAddress: an empty infoid adds a ship-to address, else updates that one. */
	static void saveShipTo(Request r, Xml x) {
		User u = r.user();
		String id = r.param("infoid");
		if (id == null || id.isBlank())
			u.shipTo.add(posted(r, String.valueOf(r.cat.nextId())));
		else
			address(r).putAll(posted(r, id.trim()));
	}

	/** The user's bill-to address, then the ship-to ones. */
	static List<Map<String, String>> addresses(User u) {
		List<Map<String, String>> all = new ArrayList<>();
		if (u.billing != null)
			all.add(u.billing);
		all.addAll(u.shipTo);
		return all;
	}

	/** The user's address of the request's infoid. */
	static Map<String, String> address(Request r) {
		String id = String.valueOf(r.param("infoid")).trim();
		for (Map<String, String> a : addresses(r.user()))
			if (a.get("infoid").equals(id))
				return a;
		throw ShopServer.fail("No such address");
	}

	/** An address of the form's fields from the posted values, trimmed, under an infoid. */
	static Map<String, String> posted(Request r, String infoid) {
		Map<String, String> a = new LinkedHashMap<>();
		a.put("infoid", infoid);
		for (Field f : r.cat.fields)
			a.put(f.title, r.param(f.title) == null ? "" : r.param(f.title).trim());
		return a;
	}

	/** An address as one line: "Bob Baker, 1 Main Street, 12345 Springfield, California, United States". */
	static String text(Catalogue cat, Map<String, String> a) {
		Country c = cat.country(a.get("country"));
		return a.get("first_name") + " " + a.get("last_name") + ", " + a.get("address_1") + ", " + a.get("zip")
				+ " " + a.get("city") + ", " + (c == null ? "" : c.states.get(a.get("state")) + ", " + c.name);
	}

	/**
	 * The address form: one group of the catalogue's fields, each with the address's value (a
	 * select's value is the name of its option) before its options. The state field lists every
	 * country's states, each under its country's value; the other select lists the countries.
	 */
	static void form(Request r, Xml x, String group, Map<String, String> a, boolean checkBilling) {
		x.open("fields");
		if (checkBilling)
			x.tag("check_billing", 1);
		x.open("group").tag("group_name", group);
		int id = 1;
		for (Field f : r.cat.fields) {
			String value = a == null ? null : a.get(f.title);
			Country c = a == null ? null : r.cat.country(a.get("country"));
			if (f.type.equals("select") && c != null)
				value = f.title.equals("state") ? c.states.get(value) : c.name;
			x.open("field").tags("id", id++, "title", f.title, "name", f.name, "type", f.type, "required",
					f.required ? 1 : 0, "value", value);
			if (f.type.equals("select")) {
				x.open("options");
				for (Country k : r.cat.countries)
					if (!f.title.equals("state"))
						x.open("option").tags("name", k.name, "value", k.id, "country_id", null).close("option");
					else
						for (Map.Entry<String, String> s : k.states.entrySet())
							x.open("option").tags("name", s.getValue(), "value", s.getKey(), "country_id", k.id)
									.close("option");
				x.close("options");
			}
			x.close("field");
		}
		x.close("group").close("fields");
	}
}
