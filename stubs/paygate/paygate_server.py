#!/usr/bin/env python3
"""Stand-in for the pay gate (not rebuilt): answers the app's AccountNetworkApi REST calls on
http://127.0.0.1:8089/api/v1/ from its own in-memory data, and serves the card-binding and
payment confirmation pages that the app opens in a WebView. Opening a page confirms it.
Start: python3 stubs/paygate/paygate_server.py [port]"""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
BASE = "http://127.0.0.1:%d" % PORT
SETTINGS = {
    "driver": {"confirmation_type": "web_form", "use_agreement": True},
    "driver_withdrawal": {"confirmation_type": "web_form", "use_agreement": False},
    "driver_direct_payment": {"confirmation_type": "web_form", "use_agreement": True},
}
crew_cards = {}      # crew id -> {id -> card attributes}
crew_payments = {}   # crew id -> {id -> payment attributes}
crew_virtual_accounts = {}  # crew id -> {id -> virtual (CKassa) account attributes}


def card_json(cards, card_id):
    return {"id": card_id, "type": "bank_cards", "attributes": cards[card_id]}


def to_amount(text):
    try:
        return float(str(text).replace(",", "."))
    except ValueError:
        return 0.0


def payment_json(payments, payment_id):
    # "meta" is read by the older payment code (PayGate.PayGateAPI); AccountNetworkApi ignores it
    meta = {"confirmation": "web_form", "confirmation_path": payments[payment_id]["confirmation_url"]}
    return {"data": {"id": payment_id, "type": "payments", "attributes": payments[payment_id]}, "meta": meta}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body=None, content_type="application/json"):
        data = b"" if body is None else (body if isinstance(body, bytes) else json.dumps(body).encode())
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(length) or b"{}")

    def route(self, method):
        url = urlparse(self.path)
        parts = [p for p in url.path.split("/") if p]
        query = parse_qs(url.query)
        # the crew's own tables: the confirmation pages name the crew first, the REST calls after market_crews
        crew = parts[1] if parts[:1] in (["bind"], ["pay"]) and len(parts) == 3 else parts[3] if len(parts) > 3 else ""
        cards, payments, virtual_accounts = (t.setdefault(crew, {}) for t in (crew_cards, crew_payments, crew_virtual_accounts))
        if parts[:1] == ["bind"] and len(parts) == 3 and parts[2] in cards:
            cards[parts[2]]["is_authorized"] = True
            return self.send(200, b"<html><body><h1>Card confirmed</h1></body></html>", "text/html")
        if parts[:1] == ["pay"] and len(parts) == 3 and parts[2] in payments:
            payments[parts[2]]["status"] = "success"
            return self.send(200, b"<html><body><h1>Payment confirmed</h1></body></html>", "text/html")
        if parts[:3] != ["api", "v1", "market_crews"] or len(parts) < 5:
            return self.send(404, {"errors": [{"detail": "not found"}]})
        rest = parts[4:]
        operation_type = (query.get("operation_type") or ["driver"])[0]
        if method == "GET" and rest == ["pay_gate_settings"]:
            s = SETTINGS.get(operation_type, SETTINGS["driver"])
            return self.send(200, {"data": {"attributes": {
                "currency": "RUB", "payment_system": "paymaster", "use_agreement": s["use_agreement"],
                "agreement_name": "Card binding terms", "confirmation_type": s["confirmation_type"]}}})
        if method == "GET" and rest == ["agreement"]:
            return self.send(200, {"data": {"attributes": {"text": "<p>I agree that my card is kept by the pay gate.</p>",
                                                       "purse_text": "<p>I agree that my purse is kept by the pay gate.</p>"}}})
        if rest == ["bank_cards"] and method == "GET":
            return self.send(200, {"data": [card_json(cards, c) for c in cards]})
        if rest == ["bank_cards"] and method == "POST":
            attributes = self.body()["data"]["attributes"]
            card_id = uuid.uuid4().hex[:8]
            number = (attributes.get("card_number") or "4242424242424242").replace(" ", "")
            cards[card_id] = {"number": "**** " + number[-4:], "brand": "visa", "payment_system": "paymaster",
                              "is_authorized": False, "operation_type": attributes.get("operation_type", "driver"),
                              "is_used_for_direct_payment": False}
            return self.send(201, {"data": {"id": card_id, "attributes": {
                "confirmation_type": "web_form", "confirmation_url": "%s/bind/%s/%s" % (BASE, crew, card_id), "is_authorized": False}}})
        if len(rest) >= 2 and rest[0] == "bank_cards" and rest[1] in cards:
            card_id = rest[1]
            if method == "DELETE" and len(rest) == 2:
                del cards[card_id]
                return self.send(204)
            if method == "PATCH" and len(rest) == 2:
                cards[card_id]["is_authorized"] = True
                return self.send(200, {"data": {"id": card_id, "attributes": {
                    "confirmation_type": "amount", "confirmation_url": "", "is_authorized": True}}})
            if method == "PATCH" and rest[2:] == ["direct_payment"]:
                for c in cards.values():
                    c["is_used_for_direct_payment"] = False
                cards[card_id]["is_used_for_direct_payment"] = True
                return self.send(204)
            if method == "POST" and rest[2:] == ["payments"]:
                attributes = self.body()["data"]["attributes"]
                payment_id = uuid.uuid4().hex[:8]
                payments[payment_id] = {"status": "waiting_confirm", "sum": attributes["sum"], "amount": to_amount(attributes["sum"]),
                                        "description": attributes.get("description", ""),
                                        "confirmation_url": "%s/pay/%s/%s" % (BASE, crew, payment_id)}
                return self.send(201, payment_json(payments, payment_id))
        if rest == ["virtual_accounts"] and method == "GET":
            return self.send(200, {"data": [{"id": i, "type": "virtual_accounts", "attributes": a}
                                            for i, a in virtual_accounts.items()]})
        if rest == ["virtual_accounts"] and method == "POST":
            account_id = uuid.uuid4().hex[:8]
            virtual_accounts[account_id] = {"phone": self.body()["data"]["attributes"].get("phone", ""),
                                            "is_payment_enabled": False, "payment_method": "payment_to_card_lite"}
            return self.send(201, {"data": {"id": account_id, "type": "virtual_accounts",
                                            "attributes": virtual_accounts[account_id]}})
        if len(rest) == 2 and rest[0] == "virtual_accounts" and rest[1] in virtual_accounts:
            if method == "DELETE":
                del virtual_accounts[rest[1]]
                return self.send(204)
            if method == "PATCH":
                to_account = self.body()["data"]["attributes"].get("payment_to_account")
                if to_account is not None:
                    virtual_accounts[rest[1]]["is_payment_enabled"] = not to_account
                return self.send(204)
        if len(rest) >= 2 and rest[0] == "payments" and rest[1] in payments:
            payment_id = rest[1]
            if method == "GET":
                return self.send(200, payment_json(payments, payment_id))
            if method == "POST" and rest[2:] == ["confirmation"]:
                payments[payment_id]["status"] = "success"
                return self.send(204)
            if method == "DELETE":
                payments[payment_id]["status"] = "cancelled"
                return self.send(204)
        return self.send(404, {"errors": [{"detail": "not found"}]})

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_PATCH(self):
        self.route("PATCH")

    def do_DELETE(self):
        self.route("DELETE")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
